package selvafen.adts.actions;

import java.util.IdentityHashMap;
import java.util.Vector;

import selvafen.adts.objects.Employee;
import selvafen.adts.objects.Project;
import selvafen.adts.objects.SSObject;

/**
 * Ids are handed out in creation order and are unique in a run. A clone keeps the id, so the
 * action graph finds the same action again in every logged copy of the state. Nothing makes a
 * participant inactive, so the active lists are the whole lists.
 */
public abstract class Action implements Cloneable {

	/**
	 * Shared by every action class and never reset, so ids only grow within a run.
	 */
	private static int nextId = 0;
	private int id;
	private Vector<Employee> emps = new Vector<Employee>();
	private Vector<Project> projs = new Vector<Project>();

	public Action() {
		id = nextId++;
	}

	public Action(Employee emp, Project proj) {
		this();
		emps.add(emp);
		projs.add(proj);
	}

	public int getId() {
		return id;
	}

	public Vector<Employee> getAllEmps() {
		// A copy, so callers cannot change the participants through it.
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

	/**
	 * A copy with this id whose participants are the copies that the map holds for them.
	 */
	public Action clone(IdentityHashMap<SSObject, SSObject> copies) {
		// The shallow copy keeps the id; the lists are swapped for new ones below so the copy
		// never shares them.
		Action cl = (Action) clone();
		cl.emps = copyOf(emps, copies);
		cl.projs = copyOf(projs, copies);
		return cl;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException c) {
			System.out.println(c.getMessage());
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	protected <T extends SSObject> Vector<T> copyOf(Vector<T> participants, IdentityHashMap<SSObject, SSObject> copies) {
		Vector<T> cl = new Vector<T>();
		for (int i = 0; i < participants.size(); i++) {
			// A participant the map does not hold becomes null here, so participants must be
			// cloned before their actions.
			cl.add((T) copies.get(participants.elementAt(i)));
		}
		return cl;
	}
}
