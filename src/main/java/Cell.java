import java.util.ArrayList;

/**
 * Each cell keeps its own neighbour list, so the grid shape is set entirely by who is added here.
 */
public class Cell {
	private ArrayList<Cell> neighbours;
	private boolean currentState = false;
	private boolean nextState = false;

	public Cell() {
		this.neighbours = new ArrayList<Cell>();
	}

	public void toggleAlive() {
		this.currentState = !this.currentState;
	}

	public void addNeighbour(Cell neighbour) {
		this.neighbours.add(neighbour);
	}

	public void clearNeighbours() {
		this.neighbours.clear();
	}

	public boolean isAlive() {
		return this.currentState;
	}

	public void setState(boolean alive) {
		this.currentState = alive;
	}

	/*
	 * Applies the rules based on the living neighbours to set the state for the
	 * next time interval
	 */
	public void findNextState() {
		// All cells must run this before any runs applyNextState, so every count sees only the
		// current generation.
		int n = this.getLivingNeighbours();
		// && binds tighter than ||: a live cell with 2 neighbours survives, and any cell with 3 is
		// alive next.
		this.nextState = this.currentState && n == 2 || n == 3;
	}

	public void applyNextState() {
		this.currentState = this.nextState;
	}

	private int getLivingNeighbours() {
		int livingNeighbours = 0;
		for (Cell cell : this.neighbours) {
			if (cell.isAlive()) {
				livingNeighbours++;
			}
			// Counting beyond four does not change the outcome of the rules
			if (livingNeighbours == 4) {
				break;
			}
		}
		return livingNeighbours;
	}
}
