/*
 * Shows a modal, read-only welcome text in a scrolling area with an OK button. The constructor
 * builds the layout, sizes it with pack, centers it on its owner and then makes it visible.
 * Because the dialog is modal, that last call returns only after OK hides and disposes it. The
 * owner must be showing on screen, since its screen location is read.
 */
package selvafen.engine;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class StartingNarrativeDialog extends JDialog implements ActionListener {

	private JTextArea textArea;
	private JButton okButton;

	public StartingNarrativeDialog(JFrame owner) {
		// true makes the dialog modal, blocking input to the owner until it closes.
		super(owner, true);
		setTitle("Welcome!");

		Box mainPane = Box.createVerticalBox();
		mainPane.setMaximumSize(new Dimension(300, 300));

		// 15 rows by 30 columns sets the preferred size that pack uses. Word wrap breaks long
		// lines at spaces, so the horizontal scrollbar can stay off.
		textArea = new JTextArea(15, 30);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setEditable(false);
		// The text carries its own line breaks, and word wrap also splits its longer lines because
		// they are wider than 30 columns.
		textArea.setText("This game addresses estimation adjustment based on effort drivers not related \n" +
				"to the software product itself.\n\n" +

				"CONTEXT\n\n" +

				"You have already performed an initial effort estimation based on Non-Functional \n" +
				"Requirements (NFR). Now you must refine this estimation by incorporating 10 \n" +
				"additional effort drivers that reflect project context beyond the software \n" +
				"product itself.\n\n" +

				"These drivers come from Boehm's COCOMO model and include:\n" +
				"  \ufffd Computer Attributes: TIME, STOR, TURN\n" +
				"  \ufffd Personnel Attributes: ACAP, AEXP, PCAP, LEXP\n" +
				"  \ufffd Project Attributes: MODP, TOOL, SCED\n\n" +

				"--------------------------------------------------------------------------------\n\n" +

				"YOUR TASK\n\n" +

				"For each scenario:\n" +
				"1. Review your initial NFR estimation (Range 1-5)\n" +
				"2. Count the levels of the 10 effort drivers\n" +
				"3. Calculate total weight: Low=-1, Nominal=0, High=+1, Very High=+2\n" +
				"4. Apply adjustment criteria based on total weight\n" +
				"5. Select adjusted estimation position (1-12)\n\n" +

				"ESTIMATION POSITIONS\n" +
				"  \ufffd 1-8: Half-intervals (bottom/top of each range) for precise adjustment\n" +
				"  \ufffd 9-12: Full ranges (entire range) for broader adjustment\n\n" +

				"--------------------------------------------------------------------------------\n\n" +

				"ESTIMATION POSITIONS (1-12)\n\n" +

				"Half-intervals (precise adjustment):\n" +
				"  1. Range 1 - Bottom half\n" +
				"  2. Range 1 - Top half\n" +
				"  3. Range 2 - Bottom half\n" +
				"  4. Range 2 - Top half\n" +
				"  5. Range 4 - Bottom half\n" +
				"  6. Range 4 - Top half\n" +
				"  7. Range 5 - Bottom half\n" +
				"  8. Range 5 - Top half\n\n" +

				"Full ranges (broader adjustment):\n" +
				"  9. Range 1 (entire)\n" +
				" 10. Range 2 (entire)\n" +
				" 11. Range 4 (entire)\n" +
				" 12. Range 5 (entire)\n\n" +

				"--------------------------------------------------------------------------------\n\n" +

				"INTERACTIVE TOOL\n\n" +

				"Use the online questionnaire for step-by-step calculations and visual selection:\n\n" +

				"https://questionnaires.example/game-4-questionnaire.html\n\n\n" +

				"================================================================================");
		// setText can leave the caret at the end, which would scroll the view to the bottom; caret
		// 0 opens the text at its first line.
		textArea.setCaretPosition(0);

		JScrollPane scrollPane = new JScrollPane(textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		mainPane.add(scrollPane);

		JPanel okButtonPane =  new JPanel();
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		okButtonPane.add(okButton);
		mainPane.add(okButtonPane);

		this.setBackground(Color.black);
		this.setContentPane(mainPane);
		this.validate();
		// pack must run before the centering below, because that math reads this dialog's own
		// width and height.
		pack();
		repaint();
		toFront();

		// center the dialog over its owner
		Point ownerLoc = owner.getLocationOnScreen();
		Point thisLoc = new Point();
		// Example: an owner 800 wide at x 100 with a dialog 400 wide gives x = 100 + (400 - 200) =
		// 300. The height is handled the same way.
		thisLoc.setLocation(ownerLoc.getX() + (owner.getWidth()/2 - this.getWidth()/2), 
				ownerLoc.getY() + (owner.getHeight()/2 - this.getHeight()/2));
		this.setLocation(thisLoc);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		// Only the OK button has this listener; hiding and then disposing ends the modal wait and
		// releases the window's native resources.
		if (source == okButton) {
			setVisible(false);
			dispose();
		}		
	}
}
