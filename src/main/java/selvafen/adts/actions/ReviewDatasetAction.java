package selvafen.adts.actions;

import java.util.IdentityHashMap;
import java.util.Vector;

import selvafen.adts.objects.Artifact;
import selvafen.adts.objects.Employee;
import selvafen.adts.objects.Project;
import selvafen.adts.objects.SSObject;

/**
 * Nothing makes a participant inactive, so the active lists are the whole lists.
 */
public class ReviewDatasetAction extends Action {

	private Vector<Employee> emps = new Vector<Employee>();
	private Vector<Artifact> dss = new Vector<Artifact>();
	private Vector<Project> projs = new Vector<Project>();
	private int timeElapsed = 0;

	public ReviewDatasetAction(Employee emp, Artifact ds, Project proj) {
		emps.add(emp);
		dss.add(ds);
		projs.add(proj);
	}

	public Action clone(IdentityHashMap<SSObject, SSObject> copies) {
		ReviewDatasetAction cl = (ReviewDatasetAction) clone();
		cl.emps = copyOf(emps, copies);
		cl.dss = copyOf(dss, copies);
		cl.projs = copyOf(projs, copies);
		return cl;
	}

	public Vector<Employee> getAllEmps() {
		return new Vector<Employee>(emps);
	}

	public Vector<Employee> getAllActiveEmps() {
		return getAllEmps();
	}

	public Vector<Artifact> getAllDSs() {
		return new Vector<Artifact>(dss);
	}

	public Vector<Artifact> getAllActiveDSs() {
		return getAllDSs();
	}

	public Vector<Project> getAllProjs() {
		return new Vector<Project>(projs);
	}

	public Vector<Project> getAllActiveProjs() {
		return getAllProjs();
	}

	public Vector<SSObject> getAllParticipants() {
		Vector<SSObject> all = new Vector<SSObject>(emps);
		all.addAll(dss);
		all.addAll(projs);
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
