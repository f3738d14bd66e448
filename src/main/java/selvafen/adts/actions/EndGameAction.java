/*
 * An action holding one employee and one project, with nothing more.
 */
package selvafen.adts.actions;

import selvafen.adts.objects.Employee;
import selvafen.adts.objects.Project;

public class EndGameAction extends Action {

	public EndGameAction(Employee emp, Project proj) {
		super(emp, proj);
	}
}
