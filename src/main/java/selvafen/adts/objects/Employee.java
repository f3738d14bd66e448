package selvafen.adts.objects;

/**
 * The overhead text is what the world shows above the employee; null shows nothing.
 */
public abstract class Employee extends SSObject implements Cloneable {

	private String overheadText;

	/**
	 * Null until a rule sets it, which World shows as no text.
	 */
	public String getOverheadText() {
		return overheadText;
	}

	public void setOverheadText(String overheadText) {
		this.overheadText = overheadText;
	}
}
