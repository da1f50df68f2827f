/*
 * Draws a seven-segment LED readout of a float across the panel. paint first calls setDispData,
 * which turns value into one segments row per digit in dispValue and sets decimalPos to the digit
 * the point follows. paint then sizes the digits from the panel, draws a bevel, and fills each
 * segment in onColor or offColor. The setters only store and log, so changes show on the next
 * paint. LedCanvas separately paints one rectangle per digit of a Test it is given.
 */
package sunw.demo.led;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.math.BigDecimal;

public class Test extends Panel {
    /**
     * Index of the display digit the point is drawn after, or -1 for no point. Each setDispData
     * rebuilds it.
     */
    int decimalPos;
    /**
     * Holds one row index into segments per display digit: 0-9, 10 for a leading blank, 11 for a
     * minus.
     */
    byte[] dispValue;
    static final int GAPX = 10;
    static final int GAPY = 8;
    class Colors {
        Color myColor = new Color(0, 0, 0);
    };

    static class LedCanvas extends Canvas {
	private Test t;
	public void paint(Graphics g) {
	    System.out.println("size canvas:" + getSize());
	    g.setColor(t.onColor);
	    // Uses the same layout rule as Test.paint but with 5-pixel gaps. With width 200 and 4
	    // digits, each rectangle is (200 - 25) / 4 = 43 wide.
	    int width = (getSize().width - (5 * (t.digits+1))) / t.digits;
	    int height = getSize().height - 10;
	    for ( int i = 0; i < t.digits; i++) {
		System.out.println("x:" + (5+(i*(5+width))) + " w:" +width);
		g.fillRect(5+(i*(5+width)), 5, width, height);
		// The color set here applies to the next rectangle, so only the first one uses t.onColor.
		g.setColor(new Color(100+(i*20), 100, 100));
	    }
	}
	LedCanvas (Test t) {
	    this.t = t;
	    
	}
    };

    // Segment states for digits 0-9, a blank digit (index 10) and a minus sign (index 11), in the order
    // top, upper left, lower left, bottom, lower right, upper right, middle.
    boolean[][] segments = {       { true,true,true,true,true,true,false }, 
        { false,false,false,false,true,true,false },
        { true,false,true,true,false,true,true },
        { true,false,false,true,true,true,true },
        { false,true,false,false,true,true,true },
        { true,true,false,true,true,false,true },
        { true,true,true,true,true,false,true },
        { true,false,false,false,true,true,false },
        { true,true,true,true,true,true,true },
        { true,true,false,true,true,true,true },
        { false,false,false,false,false,false,false },
        { false,false,false,false,false,false,true } };
    
    Color onColor = new Color(255,0,0);
    Color offColor = new Color(128,0,0);
    Color bkColor = new Color(0,0,0);
    int digits = 1;
    float value;

    /**
     * Only stores the value. The digits are derived in setDispData when paint next runs.
     */
    public void setValue(float f) {
	value = f;
        System.out.println("setValue()" + value + " val:"  + Float.toString(value));
    }

    /**
     * Example with value 3.5 and digits 4. The text "3.5" has its '.' at index 1, and the shift
     * leaves 3 and 5 in front, so decimalPos starts at 0. Two blanks are padded in front while
     * decimalPos rises to 2, giving dispValue 10, 10, 3, 5 with the point after the 3.
     */
    public void setDispData(){
	// Get string representation of value, written without an exponent
	byte val[] = new BigDecimal(Float.toString(value)).toPlainString().getBytes();
	// Scan past the '.', if existing.  Decimal position is stored
        // as position within display.
	int i;
	for (i =0; i < val.length; i++ ) {
	    if (val[i] == '.')
		break;
	}
	int valueLength = val.length;
	if (i < val.length) {
	    // Closes the gap left by the '.'. The last slot keeps a stale copy, which valueLength
	    // excludes.
	    System.arraycopy(val, i +1, val, i, val.length - (i + 1));
	    // The point follows the character just before the '.', so its index is one less.
	    decimalPos = i - 1;
	    valueLength--;
	    System.out.println("decimalPos " + decimalPos);
	}
	else {
	    decimalPos = -1;
	}
	dispValue = new byte[digits];
	// Get a 0 based value for chars
	for (i = 0; i < val.length; i++) {
	    // Each remaining char becomes its digit value, or 11 for '-', used below as a row of segments.
	    val[i] = (byte)(val[i] == '-' ? 11 : val[i] - '0');
	}
	System.out.println("valueLength " + valueLength);
	// Shorter values are right-aligned, and each blank in front moves the point one digit right.
	// Longer values keep only their first digits characters.
	if (valueLength < digits) {
	    for (i = 0; i < digits-valueLength; i++) {
		dispValue[i] = 10;
		System.out.println("dispValue[j] " + dispValue[i] + " j " +i );
		decimalPos++;
	    }
	    System.arraycopy( val, 0, dispValue, i, valueLength);
	}
	else {
	    System.arraycopy( val, 0,  dispValue, 0, digits);
	}
	for (i = 0; i < digits; i++) {
	    System.out.println ("digit " + i + " "+ dispValue[i]);
	}
    }

    public float getValue() {
	System.out.println("getValue()" + value);
	return value;
    }
    
    /**
     * digits must be at least 1, since paint divides by it and setDispData sizes dispValue from
     * it.
     */
    public void setDigits( int digits) {
        this.digits = digits;
	System.out.println("setDigits()" + this.digits);
    }

    public int getDigits() {
	System.out.println("getDigits()" + digits);
	return digits;
    }

    public void setOnColor( Color clr) {
        this.onColor = clr;
	System.out.println("setOnColor()" + onColor);
    }

    public Color getOnColor() {
	System.out.println("getOnColor()" + onColor);
	return onColor;
    }

    public void setOffColor( Color clr) {
        this.offColor = clr;
	System.out.println("setOffColor()" + offColor);
    }

    public Color getOffColor() {
	System.out.println("getOffColor()" + offColor);
	return offColor;
    }
    
    public void setBkColor( Color clr) {
        this.bkColor = clr;
	System.out.println("setBkColor()" + bkColor);
    }

    public Color getBkColor() {
	System.out.println("getBkColor()" + bkColor);
	return bkColor;
    }

    public Test () {
	// This background lasts only until paint applies bkColor.
	setBackground(new Color(64,0,0));
    } ;
    
    public static void main(String args[]) {
	new Test();
    }

    public Dimension getPreferredSize() {
	return new Dimension(200,100);
    }

    public void paint(Graphics g) {
	int x[] = new int[4];
	int y[] = new int[4];
	while ((getSize().width < 0) && (getSize().height < 0)) {
	    System.out.println("size:" + getSize());
	}
	setDispData();
	System.out.println("sizef:" + getSize());
	// Digits share the width left after GAPX gaps at both ends and between them. At 200 wide with
	// 4 digits, each is (200 - 50) / 4 = 37.
	int width = (getSize().width - (GAPX * (digits+1))) / digits;
	int height = getSize().height - (2 * GAPY);
	setBackground(bkColor);
	g.setColor(Color.gray);
	// The last two rectangles start at -1, so only their bottom and right edges fall inside the
	// panel. These overdraw the first two and form a bevel.
	g.drawRect(0,0,getSize().width - 1, getSize().height -1);
	g.setColor(Color.black);
	g.drawRect(1,1,getSize().width - 2, getSize().height -2);
	g.setColor(Color.lightGray);
	g.drawRect(-1,-1,getSize().width -1, getSize().height -1);
	g.setColor(Color.white);
	g.drawRect(-1,-1,getSize().width, getSize().height );
	for ( int i = 0; i < digits; i++) {
	    // Digit i starts after i+1 gaps and i digits, for example 10 + 47 * 1 = 57 for the second
	    // digit when width is 37.
	    int x0 = GAPX + (GAPX+width) * i;
	    int y0 = (GAPY);
	    // Each segment is a four-point polygon colored by its flag in the digit's segments row,
	    // taken in the table's order.
	    if (segments[dispValue[i]][0]) {
		g.setColor(onColor);
	    }
	    else {
		g.setColor(offColor);
	    }
	    x[0] = x0+2;
	    y[0] = y0;
	    x[1] = x0+4;
	    y[1] = y0+3;
	    x[2] = x0+width-4;
	    y[2] = y0+3;
	    x[3] = x0+width-1;
	    y[3] = y0;
	    g.fillPolygon(x,y,x.length);
	    if (segments[dispValue[i]][1]) {
		g.setColor(onColor);
	    }
	    else {
		g.setColor(offColor);
	    }
	    x[0] = x0;
	    y[0] = y0 + 2;
	    x[1] = x0 + 3;
	    y[1] = y0 + 5;
	    x[2] = x0 + 3;
	    // Vertical segments stop short of height/2 so the middle bar, drawn last, fits between the
	    // halves.
	    y[2] = y0 + (height / 2) - 4;
	    x[3] = x0;
	    y[3] = y0 + (height / 2) -1;
	    g.fillPolygon(x,y,x.length);
	    if (segments[dispValue[i]][2]) {
		g.setColor(onColor);
	    }
	    else {
		g.setColor(offColor);
	    }
	    x[0] = x0;
	    y[0] = y0 + (height / 2) +3;
	    x[1] = x0 + 3;
	    y[1] = y0 + (height /2) +6;
	    x[2] = x0 + 3;
	    y[2] = y0 + height - 4;
	    x[3] = x0;
	    y[3] = y0 + height -1;
	    g.fillPolygon(x,y,x.length);
	    if (segments[dispValue[i]][3]) {
		g.setColor(onColor);
	    }
	    else {
		g.setColor(offColor);
	    }
	    x[0] = x0 + 2;
	    y[0] = y0 + height;
	    x[1] = x0 + 5;
	    y[1] = y0 + height - 3;
	    x[2] = x0 + width - 5;
	    y[2] = y0 + height - 3;
	    x[3] = x0 + width - 3;
	    y[3] = y0 + height;
	    g.fillPolygon(x,y,x.length);
	    if (segments[dispValue[i]][4]) {
		g.setColor(onColor);
	    }
	    else {
		g.setColor(offColor);
	    }
	    x[0] = x0 + width;
	    y[0] = y0 + (height / 2) + 3;
	    x[1] = x0 + width - 3;
	    y[1] = y0 + (height /2) +6;
	    x[2] = x0 + width - 3;
	    y[2] = y0 + height - 4;
	    x[3] = x0 + width;
	    y[3] = y0 + (height) -1;
	    g.fillPolygon(x,y,x.length);
	    if (segments[dispValue[i]][5]) {
		g.setColor(onColor);
	    }
	    else {
		g.setColor(offColor);
	    }
	    x[0] = x0 + width;
	    y[0] =  y0 + 2;
	    x[1] =  x0 + width -3;
	    y[1] =  y0 + 5;
	    x[2] =  x0 + width -3;
	    y[2] = y0 + (height /2) - 4;
	    x[3] = x0 + width;
	    y[3] =  y0 + (height /2) -1;
	    g.fillPolygon(x,y,x.length);
	    if (segments[dispValue[i]][6]) {
		g.setColor(onColor);
	    }
	    else {
		g.setColor(offColor);
	    }
	    x[0] = x0 + 3;
	    y[0] = y0 + (height / 2) -1;
	    x[1] = x0 + 1;
	    y[1] = y0 + (height / 2) + 2;
	    x[2] = x0 + width - 2;
	    y[2] = y0 + (height / 2) + 2;
	    x[3] = x0 + width - 4;
	    y[3] = y0 + (height / 2) -1;
	    g.fillPolygon(x,y,x.length);
	}
	if (decimalPos != -1) {
	    // Puts the point in the gap right of digit decimalPos, 4 pixels past its edge at the
	    // bottom.
	    int x0 = GAPX + (decimalPos * (width + GAPX));
	    int y0 = GAPY;
	    g.setColor(onColor);
	    g.fillRect(x0 + width + 4, y0 + height - 1, 3,3);
	}
    }
}
