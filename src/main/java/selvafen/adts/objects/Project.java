package selvafen.adts.objects;

/**
 * Adds no state; clone returns the shallow copy made by SSObject.clone, cast to Project.
 */
public abstract class Project extends SSObject implements Cloneable {
	
	public Object clone() { 
	    Project cl = (Project)super.clone(); 
	    return cl; 
	}
}
