/*
 * Three symmetry kinds with codes 1 to 3. fromInteger maps codes back and returns Vertical for any
 * other value.
 */
package com.selvorix.symmetry.engine;

public enum SymmetryType {
    Vertical(1),
    Horizontal(2),
    Quadrant(3);

    private int value;

    SymmetryType(int value) {
        this.value = value;
    }

	public int getValue()
	{
		return value;
	}
	
	public static SymmetryType fromInteger(int value){
		switch(value)
		{
			case 1:
				return Vertical;
			case 2:
				return Horizontal;
			case 3:
				return Quadrant;
		}
		return Vertical;
	}
}
