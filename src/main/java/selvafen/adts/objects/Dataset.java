/*
 * Holds one dataset's mutable record: a name, selected and processed flags, and four int values.
 * The constructor passes each argument through its setter. No setter checks or limits its value,
 * so any int, including negatives, and a null name are stored as given. clone returns a separate
 * object with the same values, so changing a copy's fields leaves the original as it was.
 */
package selvafen.adts.objects;

public class Dataset extends Artifact implements Cloneable {

	private String name;
	private boolean isselected;
	private boolean isprocessed;
	/**
	 * Engine seeds this value per scenario with numbers from 1 to 10, while the other three ints
	 * start at 0.
	 */
	private int artifactlineofproductivityvalue;
	private int userlineofproductivityinput;
	private int artifactlineofproductivityscore;
	private int artifacttotalscore;
	
	public Dataset(String name,
			boolean isSelected,
			boolean isProcessed,
			int artifactLineOfProductivityValue,
			int userLineOfProductivityInput,
			int artifactLineOfProductivityScore,
			int artifactTotalScore) {
		
		setName(name);
		setIsSelected(isSelected);
		setIsProcessed(isProcessed);
		setArtifactLineOfProductivityValue(artifactLineOfProductivityValue);
		setUserLineOfProductivityInput(userLineOfProductivityInput);
		setArtifactLineOfProductivityScore(artifactLineOfProductivityScore);
		setArtifactTotalScore(artifactTotalScore);
	}
	
	/**
	 * Starts from SSObject's field-by-field copy, then assigns every field from this object, so
	 * the copy matches it exactly; both end up referring to the same name String, which cannot
	 * change.
	 */
	public Object clone() { 
	    Dataset cl = (Dataset)super.clone(); 
	    cl.name = this.name;
	    cl.isselected = this.isselected;
	    cl.isprocessed = this.isprocessed;
	    cl.artifactlineofproductivityvalue = this.artifactlineofproductivityvalue;
	    cl.userlineofproductivityinput = this.userlineofproductivityinput;
	    cl.artifactlineofproductivityscore = this.artifactlineofproductivityscore;
	    cl.artifacttotalscore = this.artifacttotalscore;
	    return cl; 
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean getIsSelected() {
		return isselected;
	}
	
	public void setIsSelected(boolean isSelected) {
		this.isselected = isSelected;
	}
	
	public boolean getIsProcessed() {
		return isprocessed;
	}
	
	public void setIsProcessed(boolean isProcessed) {
		this.isprocessed = isProcessed;
	}

	public int getArtifactLineOfProductivityValue() {
		return artifactlineofproductivityvalue;
	}

	public void setArtifactLineOfProductivityValue(int artifactLineOfProductivityValue) {
		this.artifactlineofproductivityvalue = artifactLineOfProductivityValue;
	}

	public int getUserLineOfProductivityInput() {
		return userlineofproductivityinput;
	}

	public void setUserLineOfProductivityInput(int userLineOfProductivityInput) {
		this.userlineofproductivityinput = userLineOfProductivityInput;
	}

	public int getArtifactLineOfProductivityScore() {
		return artifactlineofproductivityscore;
	}

	public void setArtifactLineOfProductivityScore(int artifactLineOfProductivityScore) {
		this.artifactlineofproductivityscore = artifactLineOfProductivityScore;
	}

	public int getArtifactTotalScore() {
		return artifacttotalscore;
	}

	public void setArtifactTotalScore(int artifactTotalScore) {
		this.artifacttotalscore = artifactTotalScore;
	}
}
