/*
 * The whole game state: measurers, datasets, productivity projects, three kinds of actions, a
 * clock and a logger. The constructor makes a logger over an empty log and a clock at zero that
 * logs through it. clone builds a full copy that shares no objects or actions with this state, and
 * the logger stores such copies as its snapshots.
 */
package selvafen.state;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Vector;

import selvafen.adts.actions.Action;
import selvafen.adts.objects.SSObject;
import selvafen.state.logger.Logger;

public class State implements Cloneable {

	private EmployeeStateRepository employeeRep = new EmployeeStateRepository();
	private ArtifactStateRepository artifactRep = new ArtifactStateRepository();
	private ProjectStateRepository projectRep = new ProjectStateRepository();
	private ActionStateRepository actionRep = new ActionStateRepository();
	private Logger logger;
	private Clock clock;

	public State() {
		// The logger is given this state, so each logger update clones the state that owns it.
		logger = new Logger(this, new ArrayList<State>());
		clock = new Clock(logger, 0);
	}

	/**
	 * Every object is cloned once, and every action is cloned with its id and pointed at those
	 * copies, so rules run on the copy change the copy alone. The copy gets a clock at this time
	 * and a logger of its own over an empty log.
	 */
	public Object clone() {
		// A new State brings empty repositories, its own logger and a zero clock; the calls below
		// fill the repositories, and the clock is replaced at the end.
		State cl = new State();
		IdentityHashMap<SSObject, SSObject> copies = new IdentityHashMap<SSObject, SSObject>();
		// Objects are cloned before actions, because each action clone looks its participants up
		// in copies; an action cloned first would get null for every participant.
		cloneObjects(employeeRep.getMeasurerStateRepository(), cl.employeeRep.getMeasurerStateRepository(), copies);
		cloneObjects(artifactRep.getDatasetStateRepository(), cl.artifactRep.getDatasetStateRepository(), copies);
		cloneObjects(projectRep.getProductivityProjectStateRepository(), cl.projectRep.getProductivityProjectStateRepository(), copies);
		cloneActions(actionRep.getReviewDatasetActionStateRepository(), cl.actionRep.getReviewDatasetActionStateRepository(), copies);
		cloneActions(actionRep.getEndGameActionStateRepository(), cl.actionRep.getEndGameActionStateRepository(), copies);
		cloneActions(actionRep.getAnalyzeResultActionStateRepository(), cl.actionRep.getAnalyzeResultActionStateRepository(), copies);
		// The copy's clock logs to the copy's own logger and starts not stopped, whatever this
		// clock's stopped flag is.
		cl.clock = new Clock(cl.logger, clock.getTime());
		return cl;
	}

	@SuppressWarnings("unchecked")
	private static <T extends SSObject> void cloneObjects(StateRepository<T> from, StateRepository<T> to,
			IdentityHashMap<SSObject, SSObject> copies) {
		Vector<T> all = from.getAll();
		for (int i = 0; i < all.size(); i++) {
			// The identity map keys on the original object itself, so two objects that compare
			// equal still get separate copies.
			T cl = (T) all.elementAt(i).clone();
			copies.put(all.elementAt(i), cl);
			to.add(cl);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Action> void cloneActions(StateRepository<T> from, StateRepository<T> to,
			IdentityHashMap<SSObject, SSObject> copies) {
		Vector<T> all = from.getAll();
		for (int i = 0; i < all.size(); i++) {
			// Each action clone keeps its id and has its participants swapped for their copies.
			to.add((T) all.elementAt(i).clone(copies));
		}
	}

	public EmployeeStateRepository getEmployeeStateRepository() {
		return employeeRep;
	}

	public ArtifactStateRepository getArtifactStateRepository() {
		return artifactRep;
	}

	public ProjectStateRepository getProjectStateRepository() {
		return projectRep;
	}

	public ActionStateRepository getActionStateRepository() {
		return actionRep;
	}

	public Clock getClock() {
		return clock;
	}

	public void setClock(Clock clock) {
		this.clock = clock;
	}

	public Logger getLogger() {
		return logger;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}
}
