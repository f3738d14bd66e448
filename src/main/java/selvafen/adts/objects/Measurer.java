/*
 * Holds a single name; clone takes the copy made through the superclass chain and gives it this
 * name.
 */
package selvafen.adts.objects;

public class Measurer extends Employee implements Cloneable {

	private String name;
	
	public Measurer(String name) {
		setName(name);
	}
	
	public Object clone() { 
	    Measurer cl = (Measurer)super.clone(); 
	    cl.name = this.name;
	    return cl; 
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
