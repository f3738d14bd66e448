/*
 * Gives subclasses a field-by-field copy, or prints the error and returns null.
 */
package selvafen.adts.objects;

public abstract class SSObject implements Cloneable {
	
	public Object clone() { 
		  try { 
		    return super.clone(); 
		  } catch(CloneNotSupportedException c) { 
			  System.out.println(c.getMessage());
		      return null;
		  } 
	}
}
