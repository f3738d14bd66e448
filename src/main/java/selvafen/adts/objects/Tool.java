package selvafen.adts.objects;

/**
 * Adds no state; clone returns the shallow copy made by SSObject.clone.
 */
public abstract class Tool extends SSObject implements Cloneable {
	
	public Object clone() { 
	    return super.clone(); 
	}
}
