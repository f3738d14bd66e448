/*
 * Holds one project's mutable state: a description, a score, a counter, a line-of-productivity
 * score, and started and processing flags. Each value goes unchecked through its setter, so any
 * int and a null description are kept as given. clone returns an independent object with equal
 * values.
 */
package selvafen.adts.objects;

public class ProductivityProject extends Project implements Cloneable {
	
	private String description;
	private int score;
	private boolean isstarted;
	private int lineofproductivityscore;
	/**
	 * Engine seeds the project with score, counter and line-of-productivity score at 0 and both
	 * flags false.
	 */
	private int counter;
	private boolean isprocessing;
	
	public ProductivityProject(String description,
			int score,
			boolean isStarted,
			int lineOfProductivityScore,
			int counter,
			boolean isProcessing) {
		
		setDescription(description);
		setScore(score);
		setIsStarted(isStarted);
		setLineOfProductivityScore(lineOfProductivityScore);
		setCounter(counter);
		setIsProcessing(isProcessing);
	}
	
	public Object clone() { 
	    // Takes the shallow copy made through Project and SSObject, then writes each field again.
	    // The copy's score, counter and flags can then change without touching this object.
	    ProductivityProject cl = (ProductivityProject)super.clone();
	    cl.description = this.description;
	    cl.score = this.score;
	    cl.isstarted = this.isstarted;
	    cl.lineofproductivityscore = this.lineofproductivityscore;
	    cl.counter = this.counter;
	    cl.isprocessing = this.isprocessing;
	    return cl; 
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean getIsStarted() {
		return isstarted;
	}

	public void setIsStarted(boolean isStarted) {
		this.isstarted = isStarted;
	}

	public int getLineOfProductivityScore() {
		return lineofproductivityscore;
	}

	public void setLineOfProductivityScore(int lineOfProductivityScore) {
		this.lineofproductivityscore = lineOfProductivityScore;
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public boolean getIsProcessing() {
		return isprocessing;
	}

	public void setIsProcessing(boolean isProcessing) {
		this.isprocessing = isProcessing;
	}
}
