/*
 * Drives the whole program through its window: each test runs main, finds the visible frame, and
 * takes the content pane's first component as the button bar and its second as the board. Living
 * cells are read back by painting the board into an image and sampling each cell's centre, so the
 * tests check what is drawn rather than the Cell objects. Clicks and mouse events go through
 * invokeAndWait so that they finish on the event thread before an assertion runs. The clock tests
 * rely on sleeps and on the tick count shown in the title.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameOfLifeTest {
	/**
	 * The cells that are alive once the first shape is centred on the board.
	 */
	private static final Set<String> GLIDER = Set.of("23,39", "24,39", "24,40", "25,38", "25,40");

	private JFrame frame;
	private Container bar;
	private Board board;

	// Starts the program as a user does and takes its window
	@Before
	public void start() {
		GameOfLife.main(new String[0]);
		// close disposes each test's frame, so only the frame from this test should still be
		// visible.
		for (Frame each : Frame.getFrames()) {
			if (each.isVisible()) {
				this.frame = (JFrame) each;
			}
		}
		this.bar = (Container) this.frame.getContentPane().getComponent(0);
		this.board = (Board) this.frame.getContentPane().getComponent(1);
	}

	@After
	public void close() {
		this.frame.dispose();
	}

	@Test
	public void mainOpensTheWindowWithTheWholeBarOverTheBoard() {
		Component slider = this.bar.getComponent(5);
		assertEquals("Game of Life", this.frame.getTitle());
		assertTrue(this.board.isShowing() && slider.isShowing());
		assertTrue(slider.getY() + slider.getHeight() <= this.bar.getHeight());
	}

	@Test
	public void aPressTogglesThePressedCell() throws Exception {
		// On an 800 by 500 board the press lands on pixel 200,100, which is row 10 and column 20.
		// The second press on the same pixel kills that cell again.
		for (Set<?> expected : List.of(Set.of("10,20"), Set.of())) {
			SwingUtilities.invokeAndWait(() -> this.board.dispatchEvent(new MouseEvent(this.board,
					MouseEvent.MOUSE_PRESSED, 0, 0, this.board.getWidth() / 4, this.board.getHeight() / 5, 1, false)));
			assertEquals(expected, living(this.board));
		}
	}

	@Test
	public void addPutsTheChosenShapeInTheMiddle() throws Exception {
		this.click("Add");
		assertEquals(GLIDER, living(this.board));
	}

	@Test
	public void aTickStepsAllCellsAtOnceAcrossTheWrappedEdges() throws Exception {
		this.board.loadShape(Shape.getShapes()[0]);
		// A glider moves one row and one column every four ticks, so 1600 ticks move it 400 rows
		// (8 times 50) and 400 columns (5 times 80).
		for (int i = 1; i <= 1600; i++) {
			this.board.tick();
			if (i == 4) {
				assertEquals(Set.of("22,40", "23,40", "23,41", "24,39", "24,41"), living(this.board));
			}
		}
		// After 400 periods it has gone round the 50 rows and the 80 columns
		assertEquals(GLIDER, living(this.board));
	}

	@Test
	public void startStepsAGenerationATickAndStopFreezesIt() throws Exception {
		this.click("Add");
		this.click("Start");
		Thread.sleep(300);
		assertTrue(this.frame.getTitle().matches("Game of Life \\([1-9][0-9]* tikk\\)"));
		assertTrue(this.button("Stop").isEnabled() && !this.button("Start").isEnabled());
		this.click("Stop");
		int ticks = this.ticks();
		Board expected = new Board();
		// A Board placed in no container has size zero, and living paints at the board's own size,
		// so the expected board must match the real one.
		expected.setSize(this.board.getSize());
		expected.loadShape(Shape.getShapes()[0]);
		for (int i = 0; i < ticks; i++) {
			expected.tick();
		}
		Thread.sleep(300);
		// Neither the count nor the cells may change after Stop, which shows the clock has halted.
		assertEquals(ticks, this.ticks());
		assertEquals(living(expected), living(this.board));
	}

	@Test
	public void clearStopsTheClockAndEmptiesTheBoard() throws Exception {
		this.click("Add");
		this.click("Start");
		this.click("Clear");
		Thread.sleep(300);
		assertEquals("Game of Life", this.frame.getTitle());
		assertEquals(Set.of(), living(this.board));
	}

	@Test
	public void theSliderSetsTheDelayInMilliseconds() throws Exception {
		for (int delay : new int[] {1500, 10}) {
			SwingUtilities.invokeAndWait(() -> ((JSlider) this.bar.getComponent(5)).setValue(delay));
			this.click("Start");
			Thread.sleep(500);
			this.click("Stop");
			// The first tick comes after the clock's initial delay of 100 ms
			assertTrue(this.ticks() + " ticks", delay == 1500 ? this.ticks() <= 1 : this.ticks() >= 11);
		}
	}

	private AbstractButton button(String text) {
		for (Component each : this.bar.getComponents()) {
			if (each instanceof AbstractButton && text.equals(((AbstractButton) each).getText())) {
				return (AbstractButton) each;
			}
		}
		// When no button has the text, click fails with a NullPointerException, because the method
		// reference evaluates its receiver at once.
		return null;
	}

	private void click(String text) throws Exception {
		SwingUtilities.invokeAndWait(this.button(text)::doClick);
	}

	private int ticks() {
		// The "0" prefix makes a title with no digits, such as the plain "Game of Life", parse as
		// 0. "Game of Life (12 tikk)" parses as "012", which is 12.
		return Integer.parseInt("0" + this.frame.getTitle().replaceAll("[^0-9]", ""));
	}

	// The cells that the board paints black, as "row,column"
	private static Set<String> living(Board board) throws Exception {
		BufferedImage image = new BufferedImage(board.getWidth(), board.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> board.paint(image.getGraphics()));
		Set<String> living = new TreeSet<String>();
		for (int row = 0; row < 50; row++) {
			for (int column = 0; column < 80; column++) {
				// (2 * column + 1) / 160 of the width is the middle of the column's 1/80 slice.
				// With a width of 800, column 20 is sampled at x = 41 * 800 / 160 = 205.
				if (image.getRGB((2 * column + 1) * image.getWidth() / 160, (2 * row + 1) * image.getHeight() / 100) == 0xff000000) {
					living.add(row + "," + column);
				}
			}
		}
		return living;
	}
}
