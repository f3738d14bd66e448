package selvafen.adts.objects;

/**
 * No customer is seeded; the rules only hand one overhead text.
 */
public abstract class Customer extends SSObject implements Cloneable {

	/**
	 * Null until a rule sets it.
	 */
	private String overheadText;

	public void setOverheadText(String overheadText) {
		this.overheadText = overheadText;
	}
}
