/*
 * Holds the screen scale factors, and the bubble meter positions derived from them, as static
 * fields shared by every screen. The design values stay in private constants, and rebuildPosition
 * always scales from them, never from the current public values.
 */
package com.uc.prjcmn;

/**
 * Screen scale and the positions that depend on it. Values are in pixels of the 800x480 design
 * screen until the splash sets X_Z and Y_Z and, on any other screen, calls rebuildPosition.
 */
public class RS
{
	public static float X_Z = 1.0f;
	public static float Y_Z = 1.0f;

	/**
	 * Text size in sp on the design screen; the splash overrides it for some screens.
	 */
	public static float DEFAULT_FONTSIZE = 16.0f;

	/**
	 * The meter is 714x192 at top margin 140, scaled by Y_Z. The bubble's centre sits at
	 * Y_BUBBLE_ORIGINAL_C at 0 degrees and follows an arc of RAD_METER_ARC, which keeps it on the
	 * meter up to 50 degrees either way.
	 */
	private static final int DESIGN_Y_BUBBLE_ORIGINAL_C = 270;
	private static final int DESIGN_RAD_METER_ARC = 320;

	/**
	 * These hold the design values until rebuildPosition rescales them.
	 */
	public static int Y_BUBBLE_ORIGINAL_C = DESIGN_Y_BUBBLE_ORIGINAL_C;
	public static int RAD_METER_ARC = DESIGN_RAD_METER_ARC;

	/**
	 * Recomputes every position from its design value for the current Y_Z, so repeated calls give
	 * the same result. The splash passes -1, for all positions.
	 */
	public static void rebuildPosition(int p_index)
	{
		// Example: Y_Z 1.5 gives 405 and 480; the int cast truncates, so Y_Z 0.75 gives 202 for
		// 202.5.
		Y_BUBBLE_ORIGINAL_C = (int) (DESIGN_Y_BUBBLE_ORIGINAL_C * Y_Z);
		RAD_METER_ARC = (int) (DESIGN_RAD_METER_ARC * Y_Z);
	}
}
