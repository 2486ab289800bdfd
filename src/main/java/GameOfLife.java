/*
 * Builds a Swing window with a control strip above a Board and drives the board from a Swing
 * Timer. The timer and the Start, Stop, Clear and Add buttons all report to one actionPerformed.
 * It tells them apart by event source: timer events advance the board and update the tick count in
 * the frame title, and button events are dispatched on their action command. The slider feeds the
 * timer delay through stateChanged. buildUI must run before any event arrives, because the
 * handlers use the board and buttons it creates.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GameOfLife extends JPanel implements ActionListener,
		ChangeListener {
	private Timer timer;
	private Board board;
	private JButton start;
	private JButton stop;
	private JButton clear;
	private JButton add;
	private JSlider speedSlider;
	private JComboBox shapeCombo;
	private JFrame parentFrame;

	private int ticks = 0;

	public GameOfLife(JFrame frame) {
		super();

		this.parentFrame = frame;
		// The delay starts at 100 ms, and the explicit stop keeps the clock idle until Start is
		// pressed.
		this.timer = new Timer(100, this);

		this.timer.stop();
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("Game of Life");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		new GameOfLife(frame).buildUI(frame.getContentPane());
		frame.pack();
		frame.setVisible(true);
	}

	public void buildUI(Container container) {
		container.setLayout(new BorderLayout());
		container.setSize(new Dimension(640, 480));

		JPanel buttonPanel = new JPanel();
		this.start = new JButton("Start");
		this.start.setActionCommand("Start");
		this.start.setToolTipText("Starts the clock");
		this.start.addActionListener(this);
		this.stop = new JButton("Stop");
		this.stop.setActionCommand("Stop");
		this.stop.setToolTipText("Stops the clock");
		this.stop.addActionListener(this);
		// Stop starts disabled because the clock is idle, and actionPerformed keeps Start and Stop
		// enabled opposite to each other.
		this.stop.setEnabled(false);
		this.clear = new JButton("Clear");
		this.clear.setActionCommand("Clear");
		this.clear.setToolTipText("Stops the clock and clears the board");
		this.clear.addActionListener(this);
		this.add = new JButton("Add");
		this.add.setActionCommand("Add");
		this.add.setToolTipText("Add shape to the board");
		this.add.addActionListener(this);
		this.shapeCombo = new JComboBox(Shape.getShapes());
		this.shapeCombo.setToolTipText("Add a pre-defined shape to the board");
		this.speedSlider = new JSlider();
		this.speedSlider.setMinimum(0);
		this.speedSlider.setMaximum(1500);
		this.speedSlider.setToolTipText("The speed of the clock (in milliseconds)");
		this.speedSlider.addChangeListener(this);
		// The listener is already attached, so this value also passes through stateChanged into
		// the timer.
		this.speedSlider.setValue(this.timer.getDelay());
		buttonPanel.add(this.start);
		buttonPanel.add(this.stop);
		buttonPanel.add(this.clear);
		buttonPanel.add(this.shapeCombo);
		buttonPanel.add(this.add);
		buttonPanel.add(this.speedSlider);
		container.add(buttonPanel, BorderLayout.NORTH);

		this.board = new Board();
		container.add(this.board, BorderLayout.CENTER);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only timer events take this branch; every other event is treated as a button command.
		if (e.getSource().equals(this.timer)) {
			this.ticks++;
			this.board.tick();
			// After the third tick, for example, the title reads "Game of Life (3 tikk)".
			this.parentFrame.setTitle("Game of Life ("
					+ Integer.toString(this.ticks) + " tikk)");
		} else {
			String command = e.getActionCommand();
			if (command.equals("Start")) {
				this.timer.start();
				this.start.setEnabled(false);
				this.stop.setEnabled(true);
			} else if (command.equals("Stop")) {
				this.timer.stop();
				this.start.setEnabled(true);
				this.stop.setEnabled(false);
			} else if (command.equals("Clear")) {
				// Resetting the count and title makes the next run start counting from one again.
				this.ticks = 0;
				this.timer.stop();
				this.start.setEnabled(true);
				this.stop.setEnabled(false);
				this.board.clear();
				this.parentFrame.setTitle("Game of Life");
			} else if (command.equals("Add")) {
				// Adding does not stop the timer, so a shape can be added while the board is
				// running.
				this.board.loadShape((Shape)this.shapeCombo.getSelectedItem());
			}
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The slider value, from 0 to 1500, becomes the delay in milliseconds for the following
		// ticks.
		this.timer.setDelay(this.speedSlider.getValue());
	}
}
