package selvafen.state;

import java.util.Vector;

/**
 * The objects or actions of one kind in a state. getAll hands out a copy of the list, so a caller
 * may remove entries while it walks the list.
 */
public class StateRepository<T> {

	private Vector<T> all = new Vector<T>();

	public void add(T t) {
		all.add(t);
	}

	public void remove(T t) {
		// Removes the first entry equal to t; removing one that is absent does nothing.
		all.remove(t);
	}

	public Vector<T> getAll() {
		return new Vector<T>(all);
	}
}
