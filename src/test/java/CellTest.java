/*
 * Checks Cell's rule for every own state with 0 to 8 living neighbours: a cell lives next only
 * with three, or when alive with two.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CellTest {
	@Test
	public void livesOnWithTwoOrThreeAndComesAliveWithThree() {
		for (int living = 0; living <= 8; living++) {
			for (boolean alive : new boolean[] {false, true}) {
				Cell cell = new Cell();
				cell.setState(alive);
				for (int i = 0; i < 8; i++) {
					Cell neighbour = new Cell();
					neighbour.setState(i < living);
					cell.addNeighbour(neighbour);
				}
				cell.findNextState();
				cell.applyNextState();
				assertEquals(alive + " with " + living, living == 3 || (alive && living == 2), cell.isAlive());
			}
		}
	}
}
