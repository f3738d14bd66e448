package selvafen.adts.objects;

/**
 * Adds no state; clone returns the shallow copy made by SSObject.clone, cast to Tool.
 */
public abstract class Tool extends SSObject implements Cloneable {
	
	public Object clone() { 
	    Tool cl = (Tool)super.clone(); 
	    return cl; 
	}
}
