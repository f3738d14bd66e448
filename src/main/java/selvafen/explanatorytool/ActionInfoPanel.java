/*
 * Builds a read-only panel for one Action: a fixed text describing the action, a table of its
 * participants with Active or Inactive status, and lists of its trigger and destroyer conditions.
 * Selecting an entry in either list clears the other list's selection and fills the description
 * area with that condition's text. Only ReviewDatasetAction gets content; for other actions the
 * text areas and lists stay empty. All content is set once in the constructor, except the
 * description area, which valueChanged refreshes.
 */
package selvafen.explanatorytool;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import selvafen.adts.actions.Action;
import selvafen.adts.actions.ReviewDatasetAction;
import selvafen.adts.objects.Artifact;
import selvafen.adts.objects.Dataset;
import selvafen.adts.objects.Employee;
import selvafen.adts.objects.Measurer;
import selvafen.adts.objects.ProductivityProject;
import selvafen.adts.objects.Project;

/**
 * Panel to display the triggers/destroyers of an Action and their descriptions.
 * 
 */
public class ActionInfoPanel extends JPanel implements ListSelectionListener {
	private Action action;
    private JList triggerList, destroyerList;
	private JTextArea descriptionArea, actionDescriptionArea;
	/**
	 * Tells refreshDescriptionArea which list to read the selected name from.
	 */
	private final int TRIGGER = 0;
	private final int DESTROYER = 1;

	/**
	 * Each section's text area or list is created before its initialize method runs, because those
	 * methods write into it.
	 */
	public ActionInfoPanel(Action action) {
		this.action = action;

		Box mainPane = Box.createVerticalBox();
		mainPane.setPreferredSize(new Dimension(900, 550));
		
		///////////////
		// ActionDescription
		Box actionDescriptionPane = Box.createVerticalBox();
		JPanel actionDescriptionTitlePane = new JPanel();
		actionDescriptionTitlePane.add(new JLabel("ActionDescription:"));
		actionDescriptionPane.add(actionDescriptionTitlePane);
		this.actionDescriptionArea = new JTextArea(1, 50);
		this.actionDescriptionArea.setLineWrap(true);
		this.actionDescriptionArea.setWrapStyleWord(true);
		this.actionDescriptionArea.setEditable(false);
		JScrollPane actionDescriptionScrollPane = new JScrollPane(this.actionDescriptionArea,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.initializeActionDescription();
		actionDescriptionPane.add(actionDescriptionScrollPane);
		///////////////
		
		///////////////
		// Participants
		Box participantsPane = Box.createVerticalBox();
		JPanel participantsTitlePane = new JPanel();
		participantsTitlePane.add(new JLabel("Participants:"));
		participantsPane.add(participantsTitlePane);
		// The table is built from the action passed in, so it reflects the participants as they
		// were at construction.
		JScrollPane participantsTablePane = new JScrollPane(this.createParticipantsTable());
		participantsTablePane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		participantsTablePane.setPreferredSize(new Dimension(900, 125));
		participantsPane.add(participantsTablePane);
		///////////////
		
		JPanel triggerDestroyerPane = new JPanel();
        /////////////////////	
		// Trigger/Destroyer
		Box listPane = Box.createVerticalBox();
		JPanel triggerListTitlePane = new JPanel();
		triggerListTitlePane.add(new JLabel("Triggers:"));
		listPane.add(triggerListTitlePane);
		this.triggerList = new JList();
		this.triggerList.setVisibleRowCount(3);
        this.triggerList.setFixedCellWidth(400);
		// Single selection ensures getSelectedValue names exactly one condition.
		this.triggerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.triggerList.addListSelectionListener(this);
		this.initializeTriggerList();
		JScrollPane triggerListPane = new JScrollPane(this.triggerList);
		listPane.add(triggerListPane);
		
		JPanel destroyerListTitlePane = new JPanel();
		destroyerListTitlePane.add(new JLabel("Destroyers:"));
		listPane.add(destroyerListTitlePane);
		this.destroyerList = new JList();
		this.destroyerList.setVisibleRowCount(3);
        this.destroyerList.setFixedCellWidth(400);
		this.destroyerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.destroyerList.addListSelectionListener(this);
		this.initializeDestroyerList();
		JScrollPane destroyerListPane = new JScrollPane(this.destroyerList);
		listPane.add(destroyerListPane);
		
		triggerDestroyerPane.add(listPane);
		/////////////////////
		
		///////////////
		// Description
		Box descriptionPane = Box.createVerticalBox();
		JPanel descriptionTitlePane = new JPanel();
		descriptionTitlePane.add(new JLabel("Description:"));
		descriptionPane.add(descriptionTitlePane);
		// Empty until a trigger or destroyer is selected.
		this.descriptionArea = new JTextArea(9, 30);
		this.descriptionArea.setLineWrap(true);
		this.descriptionArea.setWrapStyleWord(true);
		this.descriptionArea.setEditable(false);
		JScrollPane descriptionScrollPane = new JScrollPane(this.descriptionArea,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		descriptionPane.add(descriptionScrollPane);
		///////////////
        
        triggerDestroyerPane.add(descriptionPane);
		
		mainPane.add(actionDescriptionPane);
		mainPane.add(participantsPane);
		mainPane.add(triggerDestroyerPane);
		this.add(mainPane);
		
		this.setOpaque(true);
		this.validate();
		this.repaint();
	}

	/**
	 * Clearing the other list fires another event with selected index -1; the >= 0 checks make
	 * that event do nothing, so it does not replace the text just shown.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (e.getSource() == this.triggerList && triggerList.getSelectedIndex() >= 0) {
			this.refreshDescriptionArea(TRIGGER);
			// clear out the destroyerList selection
			this.destroyerList.clearSelection();
		} else if (e.getSource() == this.destroyerList && destroyerList.getSelectedIndex() >= 0) {
			this.refreshDescriptionArea(DESTROYER);
			// clear out the triggerList selection
			this.triggerList.clearSelection();
		}
	}

	/**
	 * Initialize the actionDescriptionArea with the Action's description.
	 */
	private void initializeActionDescription() {
		String text = "";
		if (this.action instanceof ReviewDatasetAction) {
			text = "The player selects a scenario and then answers the four evaluation questions.";
		}
		this.actionDescriptionArea.setText(text);
		// Caret at 0 keeps the view scrolled to the start of the text.
		this.actionDescriptionArea.setCaretPosition(0);
	}

	/**
	 * Initialize the triggerList with the Action's trigger conditions.
	 */
	private void initializeTriggerList() {
		// For other action types the list is left empty.
		if (this.action instanceof ReviewDatasetAction) {
			String[] list = { "ReviewDatasetTrigger" };
			this.triggerList.setListData(list);
		}
	}
	
	/**
	 * Initialize the destroyerList with the Action's destroyer conditions.
	 */
	private void initializeDestroyerList() {
		if (this.action instanceof ReviewDatasetAction) {
			String[] list = { "DestrReviewDataset" };
			this.destroyerList.setListData(list);
		}
	}
	
	/**
	 * Rows are sized from getAllParticipants; one shared index fills employee rows, then dataset
	 * rows, then project rows. Columns are kind tag, type with name, and status.
	 */
	private JTable createParticipantsTable() {
		String[] columnNames = {"Participant Name", "Participant", "Status"};
		Object[][] data = new Object[this.action.getAllParticipants().size()][3];
		int index = 0;
		
		if (this.action instanceof ReviewDatasetAction) {
			ReviewDatasetAction reviewdatasetAction = (ReviewDatasetAction) this.action;
			Vector<Employee> emps = reviewdatasetAction.getAllEmps();
			Vector<Employee> activeEmps = reviewdatasetAction.getAllActiveEmps();
			for (int i = 0; i < emps.size(); i++) {
				Employee emp = emps.get(i);
				data[index][0] = "Emp";
				// Only Measurer employees get columns 1 and 2; other employees keep only the "Emp"
				// tag.
				if (emp instanceof Measurer) {
					Measurer measurerEmp = (Measurer) emp;
					data[index][1] = "Measurer Employee " + measurerEmp.getName();
					boolean active = false;
					// Activity is matched by name, not by identity: the row is Active if any
					// active Measurer has the same name.
					for (int j = 0; j < activeEmps.size(); j++) {
						Employee activeEmp = activeEmps.get(j);
						if (activeEmp instanceof Measurer && ((Measurer) activeEmp).getName().equals(measurerEmp.getName())) {
							active = true;
							break;
						}
					}
					data[index][2] = ((active) ? "Active" : "Inactive");				
				}
				index++;
			}
			
			Vector<Artifact> dss = reviewdatasetAction.getAllDSs();
			Vector<Artifact> activeDSs = reviewdatasetAction.getAllActiveDSs();
			for (int i = 0; i < dss.size(); i++) {
				Artifact ds = dss.get(i);
				data[index][0] = "DS";
				if (ds instanceof Dataset) {
					Dataset datasetDS = (Dataset) ds;
					data[index][1] = "Dataset Artifact " + datasetDS.getName();
					boolean active = false;
					for (int j = 0; j < activeDSs.size(); j++) {
						Artifact activeDS = activeDSs.get(j);
						// Datasets are matched to active ones by name, in the same way as
						// Measurers.
						if (activeDS instanceof Dataset && ((Dataset) activeDS).getName().equals(datasetDS.getName())) {
							active = true;
							break;
						}
					}
					data[index][2] = ((active) ? "Active" : "Inactive");				
				}
				index++;
			}
			
			Vector<Project> projs = reviewdatasetAction.getAllProjs();
			Vector<Project> activeProjs = reviewdatasetAction.getAllActiveProjs();
			for (int i = 0; i < projs.size(); i++) {
				Project proj = projs.get(i);
				data[index][0] = "Proj";
				if (proj instanceof ProductivityProject) {
					ProductivityProject productivityprojectProj = (ProductivityProject) proj;
					data[index][1] = "ProductivityProject Project " + productivityprojectProj.getDescription();
					boolean active = false;
					for (int j = 0; j < activeProjs.size(); j++) {
						Project activeProj = activeProjs.get(j);
						// Projects are matched by description, since that is the text shown for
						// them.
						if (activeProj instanceof ProductivityProject && ((ProductivityProject) activeProj).getDescription().equals(productivityprojectProj.getDescription())) {
							active = true;
							break;
						}
					}
					data[index][2] = ((active) ? "Active" : "Inactive");				
				}
				index++;
			}
		}
		
		// Row slots left unfilled stay null and show as blank cells.
		return new JTable(data, columnNames);
	}
	
	/**
	 * Updates the descriptionArea to show the description of the correct
	 * trigger/destroyer condition.
	 * 
	 * @param trigOrDest
	 *            Indicates which list's trigger/destroyer is given priority
	 *            (depending on which trigger/destroyer was clicked on).
	 */
	private void refreshDescriptionArea(int trigOrDest) {
		String name = ((trigOrDest == TRIGGER) ? (String) this.triggerList.getSelectedValue() : (String) this.destroyerList.getSelectedValue());
		String text;
		// With no selection the area keeps its text; an unmatched name clears it.
		if (name != null) {
			text = "";
			if (this.action instanceof ReviewDatasetAction) {
				if (trigOrDest == TRIGGER && name.equals("ReviewDatasetTrigger")) {
					text = "This action occurs when the user chooses the menu item \"Review Dataset\" and when the following conditions are met: \nDS.IsProcessed (Dataset) = false \nProj.IsProcessing (ProductivityProject) = false \n";
				} 
				
				if (trigOrDest == DESTROYER && name.equals("DestrReviewDataset")) {
					// The destroyer text is kept in DestroyerDescriptions, not written inline like
					// the trigger text.
					text = DestroyerDescriptions.REVIEWDATASET_DESTRREVIEWDATASET;
				}
				
			}
			
			this.descriptionArea.setText(text);
			this.descriptionArea.setCaretPosition(0);
		}
	}
	
}
