/*
 * An action that joins one employee, one dataset and one project, and counts the clock ticks it
 * has run; the count is copied as it stands when the action is cloned.
 */
package selvafen.adts.actions;

import java.util.IdentityHashMap;
import java.util.Vector;

import selvafen.adts.objects.Artifact;
import selvafen.adts.objects.Employee;
import selvafen.adts.objects.Project;
import selvafen.adts.objects.SSObject;

public class ReviewDatasetAction extends Action {

	private Vector<Artifact> dss = new Vector<Artifact>();
	private int timeElapsed = 0;

	public ReviewDatasetAction(Employee emp, Artifact ds, Project proj) {
		super(emp, proj);
		dss.add(ds);
	}

	/**
	 * The base clone already swaps employees and projects for their copies; the dataset list must
	 * be swapped here as well, or the copy would still point at the original datasets.
	 */
	public Action clone(IdentityHashMap<SSObject, SSObject> copies) {
		ReviewDatasetAction cl = (ReviewDatasetAction) super.clone(copies);
		cl.dss = copyOf(dss, copies);
		return cl;
	}

	public Vector<Artifact> getAllDSs() {
		return new Vector<Artifact>(dss);
	}

	public Vector<Artifact> getAllActiveDSs() {
		return getAllDSs();
	}

	/**
	 * Employees, then datasets, then projects, as ActionInfoPanel lists them.
	 */
	public Vector<SSObject> getAllParticipants() {
		Vector<SSObject> all = new Vector<SSObject>(getAllEmps());
		all.addAll(dss);
		all.addAll(getAllProjs());
		return all;
	}

	/**
	 * Clock ticks that the action has been occurring for.
	 */
	public int getTimeElapsed() {
		return timeElapsed;
	}

	public void incrementTimeElapsed() {
		timeElapsed++;
	}
}
