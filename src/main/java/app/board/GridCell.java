package app.board;

// one cell of the 15x15 ludo board
public class GridCell {

	public byte row;
	public byte col;

	public GridCell(byte row, byte col) {
		this.row = row;
		this.col = col;
	}
}
