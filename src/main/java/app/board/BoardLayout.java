package app.board;

public class BoardLayout {

	
	public static int grid[][];
	
	/**
	 * Rebuilds the shared 15x15 grid on every call. The numbered cells include each start cell:
	 * (13,6) for 1, (6,1) for 2, (1,8) for 3 and (8,13) for 4.
	 */
	public static int[][] buildGrid(){
		grid = new int[15][15];
		for(byte i=0; i<15; i++){
			for( byte j=0; j<15; j++ ){
				// 0 marks the cross-shaped track, -1 the corners and the centre
				if(	(i<6  || i>8)  && (j>5 && j<9) 	|| (i>5 && i<9) && (j<6 || j>8)		){
					grid[i][j]=0;
				}else{
					grid[i][j]=-1;
				}
				
				
				if(	grid[i][j]==0   ){	
					// each player's home column is marked with the player's number
					if(	i==13 && j==6 	|| 	(i>8 && i<14) && j==7)	{
						grid[i][j]=1;
					}else if(	i==6 && j==1 	|| 	(j>0 && j<6) && i==7)	{
						grid[i][j]=2;
					}else if(	i==1 && j==8 	|| 	(i>0 && i<6) && j==7)	{
						grid[i][j]=3;
					}else if(	i==8 && j==13 	|| 	(j>8 && j<14) && i==7)	{
						grid[i][j]=4;
					}
				}
			}
		}
		return grid;	
	}
}
