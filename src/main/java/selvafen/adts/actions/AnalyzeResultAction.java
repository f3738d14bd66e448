package selvafen.adts.actions;

import java.util.IdentityHashMap;
import java.util.Vector;

import selvafen.adts.objects.Employee;
import selvafen.adts.objects.Project;
import selvafen.adts.objects.SSObject;

/**
 * Nothing in the game starts this action; only RuleExecutor's minimum check names it.
 */
public class AnalyzeResultAction extends Action {

	private Vector<Employee> emps = new Vector<Employee>();
	private Vector<Project> projs = new Vector<Project>();

	public Action clone(IdentityHashMap<SSObject, SSObject> copies) {
		AnalyzeResultAction cl = (AnalyzeResultAction) clone();
		cl.emps = copyOf(emps, copies);
		cl.projs = copyOf(projs, copies);
		return cl;
	}

	public Vector<Employee> getAllEmps() {
		return new Vector<Employee>(emps);
	}

	public Vector<Project> getAllProjs() {
		return new Vector<Project>(projs);
	}

	public Vector<SSObject> getAllParticipants() {
		Vector<SSObject> all = new Vector<SSObject>(emps);
		all.addAll(projs);
		return all;
	}
}
