/*
 * Keeps a 50 by 80 grid of Cell objects whose edges wrap, draws the live cells as black rectangles
 * scaled to the panel's current size, and maps mouse presses back to the same cells. Neighbours
 * are wired once in the constructor, and tick runs two passes so that every cell reads the current
 * generation before any cell changes. Every method that changes cells ends with repaint.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class Board extends JPanel {
	private static final int ROWS = 50;
	private static final int COLUMNS = 80;
	private static final int CELL_SIZE = 10;

	private Cell[][] cells;

	public Board() {
		super();

		this.cells = new Cell[ROWS][COLUMNS];
		for (int row = 0; row < ROWS; row++) {
			for (int column = 0; column < COLUMNS; column++) {
				this.cells[row][column] = new Cell();
			}
		}
		// Every cell gets its eight neighbours; the edges wrap around
		for (int row = 0; row < ROWS; row++) {
			for (int column = 0; column < COLUMNS; column++) {
				for (int i = -1; i <= 1; i++) {
					for (int j = -1; j <= 1; j++) {
						if (i != 0 || j != 0) {
							// Adding ROWS or COLUMNS before the modulo keeps the index from going
							// negative: for row 0 and i = -1, (0 - 1 + 50) % 50 = 49, the bottom
							// row.
							this.cells[row][column].addNeighbour(this.cells[(row + i + ROWS) % ROWS][(column + j + COLUMNS) % COLUMNS]);
						}
					}
				}
			}
		}

		this.setBackground(Color.WHITE);
		this.setPreferredSize(new Dimension(COLUMNS * CELL_SIZE, ROWS * CELL_SIZE));
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The cell painted under the pixel, see paintComponent
				int row = ((e.getY() + 1) * ROWS - 1) / Board.this.getHeight();
				int column = ((e.getX() + 1) * COLUMNS - 1) / Board.this.getWidth();
				Board.this.cells[row][column].toggleAlive();
				Board.this.repaint();
			}
		});
	}

	public void tick() {
		// All cells must see the current state before any of them changes
		for (Cell[] row : this.cells) {
			for (Cell cell : row) {
				cell.findNextState();
			}
		}
		for (Cell[] row : this.cells) {
			for (Cell cell : row) {
				cell.applyNextState();
			}
		}
		this.repaint();
	}

	public void clear() {
		for (Cell[] row : this.cells) {
			for (Cell cell : row) {
				cell.setState(false);
			}
		}
		this.repaint();
	}

	/*
	 * Places the pattern of the shape in the middle of the board, '#' alive
	 */
	public void loadShape(Shape shape) {
		String[] pattern = shape.getPattern();
		int top = (ROWS - pattern.length) / 2;
		// Only the first line's length sets the offset, so a 3 by 3 pattern starts at row 23 and
		// column 38.
		int left = (COLUMNS - pattern[0].length()) / 2;
		for (int row = 0; row < pattern.length; row++) {
			for (int column = 0; column < pattern[row].length(); column++) {
				this.cells[top + row][left + column].setState(pattern[row].charAt(column) == '#');
			}
		}
		this.repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		g.setColor(Color.BLACK);
		for (int row = 0; row < ROWS; row++) {
			// Band edges come from integer division of the full size, so the bands tile the panel
			// with no gaps even when its size is not a multiple of the grid.
			int y = row * this.getHeight() / ROWS;
			int height = (row + 1) * this.getHeight() / ROWS - y;
			for (int column = 0; column < COLUMNS; column++) {
				if (this.cells[row][column].isAlive()) {
					int x = column * this.getWidth() / COLUMNS;
					g.fillRect(x, y, (column + 1) * this.getWidth() / COLUMNS - x, height);
				}
			}
		}
	}
}
