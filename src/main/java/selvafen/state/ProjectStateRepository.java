/*
 * Groups project repositories; its single productivity project repository is made with it and
 * never replaced.
 */
package selvafen.state;

public class ProjectStateRepository {

	private ProductivityProjectStateRepository productivityProjectRep = new ProductivityProjectStateRepository();

	public ProductivityProjectStateRepository getProductivityProjectStateRepository() {
		return productivityProjectRep;
	}
}
