/*
 * Applies named game rules to the simulation state when an action fires. update hands one rule
 * name and the triggering action to each rule method in turn, and each method compares that name
 * with its own string, so at most one acts before the window is redrawn. The rules for
 * ReviewDatasetAction flag a ProductivityProject as started and processing and mark datasets
 * selected. They also ask the player for an estimation position from 1 to 12, score each dataset 1
 * or 0 against its own value, and add those scores into the project totals; the CalculateScore
 * rule multiplies the totals by ten at game end. Rules share data only through objects reached
 * from State, and later rules read fields that earlier ones wrote, so callers must issue the rule
 * names in order. checkAllMins walks the action repository and closes and removes actions that are
 * short of participants.
 */
package selvafen.logic;

import java.util.Random;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import selvafen.adts.actions.Action;
import selvafen.adts.actions.AnalyzeResultAction;
import selvafen.adts.actions.EndGameAction;
import selvafen.adts.actions.ReviewDatasetAction;
import selvafen.adts.objects.Artifact;
import selvafen.adts.objects.Customer;
import selvafen.adts.objects.Dataset;
import selvafen.adts.objects.Employee;
import selvafen.adts.objects.Measurer;
import selvafen.adts.objects.ProductivityProject;
import selvafen.adts.objects.Project;
import selvafen.adts.objects.SSObject;
import selvafen.gui.SimSEGUI;
import selvafen.state.State;

/**
 * Holds the State that every rule reads from and writes to, and turns a rule name into changes on
 * the participants of one action. Instances are built with only the State; the two checkers are
 * supplied afterwards through the setters.
 */
public class RuleExecutor {
    /**
     * Passing this value makes every rule method skip its work, since each one acts only on
     * UPDATE_ONE; update still redraws the window.
     */
    public static final int UPDATE_ALL_CONTINUOUS = 0;
    /**
     * The only instruction any rule here acts on. It must be paired with a non-null rule name,
     * because the name is dereferenced only after this test passes.
     */
    public static final int UPDATE_ONE = 1;

    /**
     * Rules ask it for the current action lists on each call instead of keeping their own copies,
     * so actions added or removed between calls are seen at once.
     */
    private State state;
    private Random ranNumGen;
    /**
     * Both checkers stay null until the matching setter runs.
     */
    private TriggerChecker triggerChecker;
    private DestroyerChecker destroyerChecker;

    /**
     * Takes the State that every rule will query.
     */
    public RuleExecutor(State s) {
        super();
        this.state = s;
        ranNumGen = new Random();
    }



    // Sets the TriggerChecker.
    public void setTriggerChecker(TriggerChecker t) {
        // Replaces any earlier checker; the argument is stored as given.
        triggerChecker = t;
    }

    // Sets the DestroyerChecker.
    public void setDestroyerChecker(DestroyerChecker d) {
        // Stored as given, in the same way as setTriggerChecker.
        destroyerChecker = d;
    }

    // update rules
    public void update(JFrame gui, int updateInstructions, String ruleName, Action action) {
        // every rule is called; each one only acts if ruleName matches it
        setProjectIsStartedToTrue(gui, updateInstructions, ruleName, action);
        // The rule names tested are twelve distinct strings, so one update call changes state for
        // at most one rule. Order between rules therefore comes from the order of update calls, as
        // in checkAllMins. A null ruleName with UPDATE_ONE throws NullPointerException at the
        // first rule's name test.
        setArtifactIsSelectedToTrue(gui, updateInstructions, ruleName, action);
        // When the name is EnterUserInput, this call opens modal dialogs, and update does not
        // return until the player gives an accepted number.
        enterUserInput(gui, updateInstructions, ruleName, action);
        setProjectIsProcessing(gui, updateInstructions, ruleName, action);
        setCounterIncrement(gui, updateInstructions, ruleName, action);
        calculateArtifactSubScore(gui, updateInstructions, ruleName, action);
        calculateArtifactScore(gui, updateInstructions, ruleName, action);
        setArtifactIsProcessedToTrue(gui, updateInstructions, ruleName, action);
        setArtifactIsSelectedToFalse(gui, updateInstructions, ruleName, action);
        setProjectIsProcessingToFalse(gui, updateInstructions, ruleName, action);
        setOverallProjectScore(gui, updateInstructions, ruleName, action);
        // After this last rule the frame is cast to SimSEGUI and redrawn, so gui must be that type
        // or update throws ClassCastException even when no rule matched.
        calculateScore(gui, updateInstructions, ruleName, action);
        ((SimSEGUI) gui).update();
    }

    /**
     * Marks each ProductivityProject among the action's active projects as started. As in every
     * review rule below, the action is located in the review repository by reference, and all
     * three participant lists must hold at least one member before anything is written.
     */
    private void setProjectIsStartedToTrue(JFrame gui, int updateInstructions,
                                           String ruleName, Action action) {
        // The list is fetched before the name test, so this lookup happens on every update call
        // whatever rule is named.
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("SetProjectIsStartedToTrue")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                // The match uses ==, so an equal but distinct action object, or one no longer in
                // the repository, changes nothing. Counts are checked on the getAll lists, while
                // the writes below go through the getAllActive lists. If the same action object
                // appears twice in the repository, the body runs twice.
                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        // Projects of any other Project type are passed over without change.
                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;
                            productivityproject.setIsStarted(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets isSelected on each active Dataset of the matched review action, and leaves artifacts of
     * other types as they were. SetArtifactIsSelectedToFalse clears the same flag.
     */
    private void setArtifactIsSelectedToTrue(JFrame gui, int updateInstructions,
                                             String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("SetArtifactIsSelectedToTrue")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                            dataset.setIsSelected(true);
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the player for one estimation position per matched action and stores it on each active
     * Dataset of that action, where CalculateArtifactSubScore later compares it.
     */
    private void enterUserInput(JFrame gui, int updateInstructions,
                                String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("EnterUserInput")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    // - get user input
                    int inputEnteredLineOfProductivityEvaluation = 0;
                    // Serves as both the exit test of the prompt loop and the gate for writing the
                    // answer to the datasets below.
                    boolean gotValidInput = false;
                    boolean cancel = false;

                    if (!cancel) {
                        // The loop ends only on a parsed value from 1 to 12. The input dialog is modal
                        // and blocks the caller until it is answered, so this rule cannot finish
                        // without an accepted answer.
                        while (!gotValidInput) {
                            // With a null parent the dialog is not tied to the game frame.
                            // showInputDialog returns the typed text, or null when the player
                            // presses Cancel or closes the dialog.
                            String response = JOptionPane.showInputDialog(null,
                                    "After considering these additional effort drivers," +
                                    " which estimation position would you choose?  " +
                                    "Enter a number from 1 to 12 only.: (Integer < 13)",
                                    "Input",
                                    JOptionPane.QUESTION_MESSAGE);

                            // The null result from Cancel or from closing the dialog goes to the
                            // else branch, which warns and lets the loop prompt again.
                            if (response != null) {
                                try {
                                    // Integer.parseInt parses an optional sign followed by decimal
                                    // digits. Surrounding spaces, decimals or words throw
                                    // NumberFormatException, which leads to a warning and another
                                    // prompt.
                                    int position = Integer.parseInt(response);
                                    // A parsed value below 1 or of 13 or more gets a warning, and
                                    // the loop asks again.
                                    if (position >= 1 && position < 13) {
                                        // For example, "+5" parses to 5 and is kept, while "0" or
                                        // "13" parse but fail the range test and bring a warning.
                                        inputEnteredLineOfProductivityEvaluation = position;
                                        gotValidInput = true;
                                    } else { // keep trying
                                        // A parsed but out-of-range number shows the same warning
                                        // text as input that cannot be parsed.
                                        JOptionPane.showMessageDialog(null,
                                                "Invalid Input -- Please try again!",
                                                "Invalid Input", JOptionPane.WARNING_MESSAGE);
                                    }
                                } catch (NumberFormatException e) {
                                    JOptionPane.showMessageDialog(null,
                                            "Invalid Input -- Please try again!",
                                            "Invalid Input", JOptionPane.WARNING_MESSAGE);
                                }
                            } else {
                                // This message differs from the invalid-input one, so the player
                                // can tell a cancelled dialog from a rejected number.
                                JOptionPane.showMessageDialog(null,
                                        "You must enter input -- Please try again!",
                                        "Invalid Input", JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    }

                    // Reached with this flag true, since the loop above exits only after setting
                    // it.
                    if (gotValidInput) {
                        Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                        for (int j = 0; j < emps.size(); j++) {
                            Employee employee = emps.elementAt(j);

                            if (employee instanceof Measurer) {
                                Measurer measurer = (Measurer) employee;
                            }
                        }

                        Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                        for (int j = 0; j < dss.size(); j++) {
                            Artifact artifact = dss.elementAt(j);

                            if (artifact instanceof Dataset) {
                                Dataset dataset = (Dataset) artifact;
                                // All active datasets of the action receive the same number; with
                                // three datasets and an answer of 7, each stores 7.
                                dataset.setUserLineOfProductivityInput(
                                        inputEnteredLineOfProductivityEvaluation);
                            }
                        }

                        Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                        for (int j = 0; j < projs.size(); j++) {
                            Project proj = projs.elementAt(j);

                            if (proj instanceof ProductivityProject) {
                                ProductivityProject productivityproject = (ProductivityProject) proj;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets isProcessing to true on each active ProductivityProject of the matched review action;
     * SetProjectIsProcessingToFalse later clears it.
     */
    private void setProjectIsProcessing(JFrame gui, int updateInstructions,
                                        String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("SetProjectIsProcessing")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;
                            productivityproject.setIsProcessing(true);
                        }
                    }
                }
            }

        }
    }

    /**
     * Adds one to the counter of each active ProductivityProject of the matched review action, so
     * repeated calls keep counting up.
     */
    private void setCounterIncrement(JFrame gui, int updateInstructions,
                                     String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("SetCounterIncrement")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;
                            // The sum is taken in double and cast back to int, which truncates
                            // toward zero; a counter of 4 becomes 5.0 and then 5.
                            productivityproject.setCounter((int)
                                    (productivityproject.getCounter() + 1.0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Scores each active Dataset of the matched review action 1 when its own line-of-productivity
     * value equals the position the player entered, and 0 otherwise. EnterUserInput must run first
     * for the comparison to use the player's answer.
     */
    private void calculateArtifactSubScore(JFrame gui, int updateInstructions,
                                           String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("CalculateArtifactSubScore")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                            // For example, a dataset value of 7 and an entered 7 give 1, while an
                            // entered 6 gives 0; a near answer earns nothing.
                            dataset.setArtifactLineOfProductivityScore
                                    (dataset.getArtifactLineOfProductivityValue() ==
                                     dataset.getUserLineOfProductivityInput() ? 1 : 0);
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies each active Dataset's sub-score into its total score for the matched review action.
     */
    private void calculateArtifactScore(JFrame gui, int updateInstructions,
                                        String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("CalculateArtifactScore")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                            // The total score is just the sub-score, so it is 0 or 1 when
                            // CalculateArtifactSubScore ran first. Keep that rule ahead of this
                            // one.
                            dataset.setArtifactTotalScore
                                    (dataset.getArtifactLineOfProductivityScore());
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets isProcessed to true on each active Dataset of the matched review action.
     */
    private void setArtifactIsProcessedToTrue(JFrame gui, int updateInstructions,
                                              String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("SetArtifactIsProcessedToTrue")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                            // None of the rules here sets this flag back to false.
                            dataset.setIsProcessed(true);
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears isSelected on each active Dataset, undoing SetArtifactIsSelectedToTrue for the
     * matched action.
     */
    private void setArtifactIsSelectedToFalse(JFrame gui, int updateInstructions,
                                              String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("SetArtifactIsSelectedToFalse")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                            dataset.setIsSelected(false);
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears isProcessing on each active ProductivityProject, undoing SetProjectIsProcessing for
     * the matched action.
     */
    private void setProjectIsProcessingToFalse(JFrame gui, int updateInstructions,
                                               String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("SetProjectIsProcessingToFalse")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;
                            productivityproject.setIsProcessing(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the summed dataset scores of the matched review action into each of its active
     * ProductivityProjects, both to the line-of-productivity score and to the total score. Calling
     * it twice for the same action adds the sums twice.
     */
    private void setOverallProjectScore(JFrame gui, int updateInstructions,
                                        String ruleName, Action action) {
        Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("SetOverallProjectScore")) {

            for (int i = 0; i < reviewdatasetActs.size(); i++) {
                ReviewDatasetAction reviewdatasetAct = reviewdatasetActs.elementAt(i);

                if (reviewdatasetAct == action && reviewdatasetAct.getAllEmps().size() >= 1 && reviewdatasetAct.getAllDSs().size() >= 1 && reviewdatasetAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = reviewdatasetAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Artifact> dss = reviewdatasetAct.getAllActiveDSs();

                    for (int j = 0; j < dss.size(); j++) {
                        Artifact artifact = dss.elementAt(j);

                        if (artifact instanceof Dataset) {
                            Dataset dataset = (Dataset) artifact;
                        }
                    }

                    Vector<Project> projs = reviewdatasetAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            ProductivityProject productivityproject = (ProductivityProject) proj;

                            // add the artifacts' scores to the project's scores
                            double allActiveDSDatasetArtifactLineOfProductivityScore = 0.0;
                            // The list is fetched again for each project, so every project gains
                            // the full sum: with two projects and datasets scoring 1, 0 and 1,
                            // each project gains 2. Elements come back as Object from this raw
                            // Vector, so the instanceof test both filters and allows the cast.
                            Vector allActiveDSs = reviewdatasetAct.getAllActiveDSs();
                            for (int k = 0; k < allActiveDSs.size(); k++) {
                                Object artifact = allActiveDSs.elementAt(k);
                                if (artifact instanceof Dataset) {
                                    allActiveDSDatasetArtifactLineOfProductivityScore += ((Dataset) artifact).getArtifactLineOfProductivityScore();
                                }
                            }
                            // The cast truncates the double sum to int. When the sub-scores come
                            // from CalculateArtifactSubScore they are 0 or 1, so the sum is whole;
                            // for example, a stored 3 plus 2.0 gives 5.
                            productivityproject.setLineOfProductivityScore
                                    ((int) (productivityproject.getLineOfProductivityScore() +
                                            allActiveDSDatasetArtifactLineOfProductivityScore));

                            // A second pass over the same datasets sums the total scores, which
                            // equal the sub-scores once CalculateArtifactScore has run.
                            double allActiveDSDatasetArtifactTotalScore = 0.0;
                            for (int k = 0; k < allActiveDSs.size(); k++) {
                                Object artifact = allActiveDSs.elementAt(k);
                                if (artifact instanceof Dataset) {
                                    allActiveDSDatasetArtifactTotalScore += ((Dataset) artifact).getArtifactTotalScore();
                                }
                            }

                            // use truncate for this!
                            productivityproject.setScore((int) (productivityproject.getScore() +
                                                               allActiveDSDatasetArtifactTotalScore));
                        }
                    }
                }
            }
        }
    }

    /**
     * At game end, multiplies both totals of each active ProductivityProject of the matched
     * EndGameAction by ten. Unlike the review rules it needs no datasets, only at least one
     * employee and one project. Each call multiplies again, so running it twice turns 5 into 500.
     */
    private void calculateScore(JFrame gui, int updateInstructions,
                                String ruleName, Action action) {
        // Reads the EndGameAction repository rather than the review repository, so a review action
        // passed with this name matches nothing.
        Vector<EndGameAction> endgameActs = state.getActionStateRepository().getEndGameActionStateRepository().getAllActions();

        if (updateInstructions == UPDATE_ONE && ruleName.equals("CalculateScore")) {

            for (int i = 0; i < endgameActs.size(); i++) {
                EndGameAction endgameAct = endgameActs.elementAt(i);

                if (endgameAct == action && endgameAct.getAllEmps().size() >= 1 && endgameAct.getAllProjs().size() >= 1) {

                    Vector<Employee> emps = endgameAct.getAllActiveEmps();

                    for (int j = 0; j < emps.size(); j++) {
                        Employee employee = emps.elementAt(j);

                        if (employee instanceof Measurer) {
                            Measurer measurer = (Measurer) employee;
                        }
                    }

                    Vector<Project> projs = endgameAct.getAllActiveProjs();

                    for (int j = 0; j < projs.size(); j++) {
                        Project proj = projs.elementAt(j);

                        if (proj instanceof ProductivityProject) {
                            // Other project types among the active projects are not scaled.
                            ProductivityProject productivityproject = (ProductivityProject) proj;

                            // A line-of-productivity score of 5 becomes 50.0 and then 50. A
                            // product above the int range is clamped to Integer.MAX_VALUE by the
                            // double-to-int cast rather than wrapping.
                            productivityproject.setLineOfProductivityScore((int) (productivityproject.getLineOfProductivityScore() * 10.0));
                            // The total score is scaled the same way, so 3 becomes 30.
                            productivityproject.setScore((int) (productivityproject.getScore() * 10.0));
                        }
                    }
                }
            }
        }
    }

    // for checking all the actions that exist, and terminating them
    // if the number of participants falls below the minimum required.
    private void checkAllMins(JFrame parent) {
        // Action types other than the three tested below are left as they are.
        Vector<Action> actions = state.getActionStateRepository().getAllActions();
        for (int i = 0; i < actions.size(); i++) {
            Action act = actions.elementAt(i);

            // A review action missing any employee, dataset or project is closed by replaying the
            // closing rules in the order their data needs: the counter, the sub-score before the
            // total score, the flags, and the summed project scores last. Each update call also
            // redraws the window. Removal comes after these calls because each rule finds the
            // action by scanning the review repository.
            if (act instanceof ReviewDatasetAction) {
                ReviewDatasetAction reviewAct = (ReviewDatasetAction) act;
                // check ReviewDatasetAction mins
                if (reviewAct.getAllEmps().size() < 1 ||
                    reviewAct.getAllDSs().size() < 1 ||
                    reviewAct.getAllProjs().size() < 1) {
                    // set counter increment
                    update(parent,
                            UPDATE_ONE, "SetCounterIncrement",
                            reviewAct);

                    // calculate artifact sub-score
                    update(parent,
                            UPDATE_ONE, "CalculateArtifactSubScore",
                            reviewAct);

                    // calculate artifact score
                    update(parent,
                            UPDATE_ONE, "CalculateArtifactScore",
                            reviewAct);

                    // set artifact is processed to true
                    update(parent,
                            UPDATE_ONE, "SetArtifactIsProcessedToTrue",
                            reviewAct);

                    // set artifact is selected to false
                    update(parent,
                            UPDATE_ONE, "SetArtifactIsSelectedToFalse",
                            reviewAct);

                    // set project is processing to false
                    update(parent,
                            UPDATE_ONE, "SetProjectIsProcessingToFalse",
                            reviewAct);

                    // overall project score
                    update(parent,
                            UPDATE_ONE, "SetOverallProjectScore",
                            reviewAct);

                    // now remove from state repository
                    state.getActionStateRepository().getReviewDatasetActionStateRepository().remove(reviewAct);
                }
            } else if (act instanceof EndGameAction) {
                // An end-game action short of an employee or a project is removed without running
                // CalculateScore, so the project totals keep their unscaled values.
                EndGameAction endGameAct = (EndGameAction) act;
                // check EndGameAction mins
                if (endGameAct.getAllEmps().size() < 1 ||
                    endGameAct.getAllProjs().size() < 1) {
                    // remove from state repository
                    state.getActionStateRepository().getEndGameActionStateRepository().remove(endGameAct);
                }
            } else if (act instanceof AnalyzeResultAction) {
                // An analysis action short of an employee or a project first tells its
                // participants that processing is complete, and is then removed from its
                // repository.
                AnalyzeResultAction analyzeAct = (AnalyzeResultAction) act;
                // check AnalyzeResultAction mins
                if (analyzeAct.getAllEmps().size() < 1 ||
                    analyzeAct.getAllProjs().size() < 1) {
                    // tell the participants that processing is complete
                    Vector<SSObject> participants = analyzeAct.getAllParticipants();
                    for (int j = 0; j < participants.size(); j++) {
                        SSObject participant = participants.elementAt(j);
                        // Employee is tested before Customer, and a participant of any other
                        // SSObject type gets no overhead text.
                        if (participant instanceof Employee) {
                            ((Employee) participant).setOverheadText
                                    ("Dataset processing is complete.");
                        } else if (participant instanceof Customer) {
                            ((Customer) participant).setOverheadText
                                    ("Dataset processing is complete.");
                        }
                    }

                    // remove from state repository
                    state.getActionStateRepository().getAnalyzeResultActionStateRepository().remove(analyzeAct);
                }
            }
        }
    }
    
}
