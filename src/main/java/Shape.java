/**
 * Pairs a display name with a pattern given as rows of '#' and '0' characters. toString returns
 * only the name, so the combo box in GameOfLife shows names while handing the whole Shape to the
 * board.
 */
public class Shape {
	private String name;
	private String[] pattern;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getPattern() {
		return this.pattern;
	}

	public void setPattern(String[] pattern) {
		this.pattern = pattern;
	}

	public Shape(String name, String[] pattern) {
		super();

		this.name = name;
		this.pattern = pattern;
	}

	@Override
	public String toString() {
		return this.name;
	}

	/**
	 * Every call builds seven new Shape objects. Within each pattern all rows have the same
	 * length, for example three characters for each of the Glider's three rows.
	 */
	public static Shape[] getShapes() {
		Shape[] shapes = new Shape[7];

		shapes[0] = new Shape("Glider", new String[] {"0#0", "0##", "#0#"});
		shapes[1] = new Shape("The Queen Bee Shuttle", new String[] {"##00", "00#0", "000#", "000#", "000#", "00#0", "##00"});
		shapes[2] = new Shape("Light Weight Bee", new String[] {"#00#0", "0000#", "#000#", "0####"});
		shapes[3] = new Shape("Medium Weight Bee", new String[] {"00#000", "#000#0", "00000#", "#0000#", "0#####"});
		shapes[4] = new Shape("Heavy Weight Bee", new String[] {"00##000", "#0000#0", "000000#", "#00000#", "0######"});
		shapes[5] = new Shape("Pentadecathlon", new String[] {"##########"});
		shapes[6] = new Shape("Pulsar", new String[] {"0#0", "###", "#0#", "###", "0#0"});

		return shapes;
	}
}
