package selvafen.adts.objects;

/**
 * Adds no state; clone returns the shallow copy made by SSObject.clone, cast to Artifact.
 */
public abstract class Artifact extends SSObject implements Cloneable {
	
	public Object clone() { 
	    Artifact cl = (Artifact)super.clone(); 
	    return cl; 
	  } 
}
