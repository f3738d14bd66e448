package selvafen.adts.actions;

import java.util.IdentityHashMap;
import java.util.Vector;

import selvafen.adts.objects.SSObject;

/**
 * Ids are handed out in creation order and are unique in a run. A clone keeps the id, so the
 * action graph finds the same action again in every logged copy of the state.
 */
public abstract class Action implements Cloneable {

	private static int nextId = 0;
	private int id;

	public Action() {
		id = nextId++;
	}

	public int getId() {
		return id;
	}

	public abstract Vector<SSObject> getAllParticipants();

	/**
	 * A copy with this id whose participants are the copies that the map holds for them.
	 */
	public abstract Action clone(IdentityHashMap<SSObject, SSObject> copies);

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
			cl.add((T) copies.get(participants.elementAt(i)));
		}
		return cl;
	}
}
