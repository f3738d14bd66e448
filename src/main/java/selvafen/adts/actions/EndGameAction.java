package selvafen.adts.actions;

import java.util.IdentityHashMap;
import java.util.Vector;

import selvafen.adts.objects.Employee;
import selvafen.adts.objects.Project;
import selvafen.adts.objects.SSObject;

/**
 * Nothing makes a participant inactive, so the active lists are the whole lists.
 */
public class EndGameAction extends Action {

	private Vector<Employee> emps = new Vector<Employee>();
	private Vector<Project> projs = new Vector<Project>();

	public EndGameAction(Employee emp, Project proj) {
		emps.add(emp);
		projs.add(proj);
	}

	public Action clone(IdentityHashMap<SSObject, SSObject> copies) {
		EndGameAction cl = (EndGameAction) clone();
		cl.emps = copyOf(emps, copies);
		cl.projs = copyOf(projs, copies);
		return cl;
	}

	public Vector<Employee> getAllEmps() {
		return new Vector<Employee>(emps);
	}

	public Vector<Employee> getAllActiveEmps() {
		return getAllEmps();
	}

	public Vector<Project> getAllProjs() {
		return new Vector<Project>(projs);
	}

	public Vector<Project> getAllActiveProjs() {
		return getAllProjs();
	}

	public Vector<SSObject> getAllParticipants() {
		Vector<SSObject> all = new Vector<SSObject>(emps);
		all.addAll(projs);
		return all;
	}
}
