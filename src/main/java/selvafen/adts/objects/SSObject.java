package selvafen.adts.objects;

public abstract class SSObject implements Cloneable {
	
	/**
	 * Subclasses cast this result directly, so a null return would come through as a null clone.
	 */
	public Object clone() { 
		  try { 
		    SSObject cl = (SSObject)super.clone(); 
		    return cl; 
		  } catch(CloneNotSupportedException c) { 
			  System.out.println(c.getMessage());
		      return null;
		  } 
	}
}
