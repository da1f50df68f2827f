/*
 * Draws a number as a row of seven-segment digits for use as a bean. setValue only stores the
 * float. Each paint calls setDispData, which turns the float into one table row index per digit
 * slot plus the slot that carries the decimal point. paint then draws every slot's seven segments,
 * lit or unlit, from the segments table. Custom serialization saves only the colours, digit count
 * and value, since the display data is rebuilt on each paint.
 */
package sunw.demo.led;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;

public class SevenSegment extends Panel implements Serializable {

  static final int GAPX = 10;
  static final int GAPY = 8;

  // Segment states per digit 0-9 (index 10 is blank, 11 a minus sign), in the order
  // top, upper left, lower left, bottom, lower right, upper right, middle
  static boolean[][] segments= {
    {true,true,true,true,true,true,false},
    {false,false,false,false,true,true,false},
    {true,false,true,true,false,true,true},
    {true,false,false,true,true,true,true},
    {false,true,false,false,true,true,true},
    {true,true,false,true,true,false,true},
    {true,true,true,true,true,false,true},
    {true,false,false,false,true,true,false},
    {true,true,true,true,true,true,true},
    {true,true,false,true,true,true,true},
    {false,false,false,false,false,false,false},
    {false,false,false,false,false,false,true} };

  /**
   * Lit segments use onColor and unlit ones offColor; bkColor becomes the panel background when
   * painted.
   */
  Color onColor=new Color(255,0,0);
  Color offColor=new Color(128,0,0);
  Color bkColor=new Color(0,0,0);
  /**
   * Number of digit slots; it must be at least 1, since paint divides the width by it.
   */
  int digits = 4;
  float value;
  /**
   * Slot after which the decimal point is drawn, or -1 for none.
   */
  int decimalPos;
  byte dispValue[];

  public SevenSegment(){
   // Stays the background only until the first paint sets bkColor.
   setBackground(new Color(64,0,0));
  }

  public static void main(String argv[]){
    new SevenSegment();
  }

  public void setValue(float val)
  {
    // Takes effect at the next paint; nothing is repainted here.
    value=val;
  }

  void setDispData() {
    // Each byte must end up as 0..11 to index segments, so the text is written without an exponent
    // and holds only digits, one '.' and a leading '-'.
    byte charArray[]=new BigDecimal(Float.toString(value)).toPlainString().getBytes();
    int i;
    for (i=0;i<charArray.length;i++) {
      if (charArray[i]=='.') break;
    }
    int  length = charArray.length;
    // Removes the '.' by shifting the bytes after it left one place; the last byte is left
    // duplicated but lies past length. decimalPos is the index of the digit before the point.
    if (i<charArray.length) {
      System.arraycopy(charArray,i+1,charArray,i,charArray.length-i-1);
      decimalPos=i-1;
      length--;
    }
     else {
        decimalPos=-1;

    }
    dispValue=new byte[digits];
      // convert ASCII digits to values (char 48 is zero), and '-' to the minus row
    for (i=0;i<charArray.length;i++) charArray[i]=(byte)(charArray[i]=='-' ? 11 : charArray[i]-48);
    // Short numbers are right-aligned behind blank slots, and each blank moves the point one slot
    // right; longer ones keep only their leftmost digits. For example, 12.5 with 4 digits becomes
    // 1,2,5 with decimalPos 1. One blank is added, so dispValue is 10,1,2,5 and the point follows
    // slot 2.
    if (length <digits) {
      for (i=0;i<digits-length;i++) {
            //leading blank
        dispValue[i]=10;

        decimalPos++;
      }
      System.arraycopy(charArray,0,dispValue,i,length);
    }
    else System.arraycopy(charArray,0,dispValue,0,digits);

    //dispValue is the one which displays the numbers
  }
  public float getValue()
    {
    return value;
    }




    public void setDigits(int digits){
      this.digits=digits;
    }

    public int getDigits(){
      return digits;
    }

    public void setOnColor(Color onColor){
      this.onColor=onColor;
    }

    public Color getOnColor(){
      return onColor;
    }

    public void setOffColor(Color offColor){
      this.offColor=offColor;
    }

    public Color getOffColor(){
      return offColor;
    }

    public void setBkColor(Color bkColor){
      this.bkColor=bkColor;
    }

    public Color getBkColor(){
      return bkColor;
    }

    public Dimension getPreferredSize(){
      return new Dimension(200,100);
    }

    public void paint(Graphics gfx) {
      int i;
      int xPoints[]=new int[4];
      int yPoints[]=new int[4];

      int s;
      while (this.getSize().width<0&&this.getSize().height<0) {
      }

      setDispData();

      // At the preferred 200x100 with 4 digits, each digit is (200-50)/4 = 37 px wide and 100-16 =
      // 84 px high.
      int width=(getSize().width-GAPX*(digits+1))/digits;
      int height=getSize().height-2*GAPY;
      setBackground(bkColor);
      gfx.setColor(Color.gray);
      gfx.drawRect(0,0,this.getSize().width-1,this.getSize().height-1);
      gfx.setColor(Color.black);
      gfx.drawRect(1,1,this.getSize().width-2,this.getSize().height-2);
      gfx.setColor(Color.lightGray);
      gfx.drawRect(-1,-1,this.getSize().width-1,this.getSize().height-1);
      gfx.setColor(Color.white);
      gfx.drawRect(-1,-1,this.getSize().width,this.getSize().height);

      // For each slot, s steps through the seven table columns in the order the polygons below are
      // drawn. Slot i starts at x = GAPX + i*(GAPX+width), so at width 37 slot 2 starts at 104.
      for (i=0;i<digits;i++) {
              //drawing the seven segments of digit i

        s=0;
        int ic,jc;
        ic=GAPX+i*(GAPX+width);
        jc=GAPY;
        // Top bar: a 3 px thick trapezoid across the digit's width.
        if (segments[dispValue[i]][s]) gfx.setColor(onColor);
        else gfx.setColor(offColor);
        xPoints[0]=ic+2;xPoints[1]=ic+4; xPoints[2]=ic+width-4; xPoints[3]=ic+width-1;
        yPoints[0]=jc;yPoints[1]=jc+3; yPoints[2]=jc+3; yPoints[3]=jc;
        gfx.fillPolygon(xPoints,yPoints,4);

        s++;
        if (segments[dispValue[i]][s]) gfx.setColor(onColor);
        else gfx.setColor(offColor);
        // Vertical bars run from just below the top to just above the middle, or from just below
        // the middle to just above the bottom, so they do not touch the horizontal bars.
        xPoints[0]=ic;xPoints[1]=ic+3; xPoints[2]=ic+3; xPoints[3]=ic;
        yPoints[0]=jc+2;yPoints[1]=jc+5; yPoints[2]=jc+height/2-4; yPoints[3]=jc+height/2-1;
        gfx.fillPolygon(xPoints,yPoints,4);

        s++;
        if (segments[dispValue[i]][s]) gfx.setColor(onColor);
        else gfx.setColor(offColor);
        xPoints[0]=ic;xPoints[1]=ic+3; xPoints[2]=ic+3; xPoints[3]=ic;
        yPoints[0]=jc+height/2+3;yPoints[1]=jc+height/2+6; yPoints[2]=jc+height-4; yPoints[3]=jc+height-1;
        gfx.fillPolygon(xPoints,yPoints,4);

        s++;
        if (segments[dispValue[i]][s]) gfx.setColor(onColor);
        else gfx.setColor(offColor);
        xPoints[0]=ic+2;xPoints[1]=ic+5; xPoints[2]=ic+width-5; xPoints[3]=ic+width-3;
        yPoints[0]=jc+height;yPoints[1]=jc+height-3; yPoints[2]=jc+height-3; yPoints[3]=jc+height;
        gfx.fillPolygon(xPoints,yPoints,4);

        s++;
        if (segments[dispValue[i]][s]) gfx.setColor(onColor);
        else gfx.setColor(offColor);
        xPoints[0]=ic+width;xPoints[1]=ic+width-3; xPoints[2]=ic+width-3; xPoints[3]=ic+width;
        yPoints[0]=jc+height/2+3;yPoints[1]=jc+height/2+6; yPoints[2]=jc+height-4; yPoints[3]=jc+height-1;
        gfx.fillPolygon(xPoints,yPoints,4);

        s++;
        if (segments[dispValue[i]][s]) gfx.setColor(onColor);
        else gfx.setColor(offColor);
        xPoints[0]=ic+width;xPoints[1]=ic+width-3; xPoints[2]=ic+width-3; xPoints[3]=ic+width;
        yPoints[0]=jc+2;yPoints[1]=jc+5; yPoints[2]=jc+height/2-4; yPoints[3]=jc+height/2-1;
        gfx.fillPolygon(xPoints,yPoints,4);

        s++;
        if (segments[dispValue[i]][s]) gfx.setColor(onColor);
        else gfx.setColor(offColor);
        // Middle bar, centred on height/2.
        xPoints[0]=ic+3;xPoints[1]=ic+1; xPoints[2]=ic+width-2; xPoints[3]=ic+width-4;
        yPoints[0]=jc+height/2-1;yPoints[1]=jc+height/2+2; yPoints[2]=jc+height/2+2; yPoints[3]=jc+height/2-1;
        gfx.fillPolygon(xPoints,yPoints,4);


      }
      if (decimalPos!=-1) {
        int ic=GAPX+decimalPos*(GAPX+width);  int jc=GAPY; gfx.setColor(onColor);
        // A 3x3 dot in the gap right of the slot's bottom corner.
        gfx.fillRect(ic+width+4,jc+height-1,3,3);

      }

    }


  /**
   * Writes only this class's fields, and readObject must read them in the same order. dispValue
   * and decimalPos are not saved, as setDispData rebuilds them.
   */
  private void writeObject(ObjectOutputStream s) throws IOException {
    System.out.println("in writeobject");
    s.writeObject(onColor);
    s.writeObject(offColor);
    s.writeObject(bkColor);
    s.writeInt(digits);
    s.writeFloat(value);
  }


    private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
        System.out.println("in readobject");
        onColor = (Color)s.readObject();
        offColor = (Color)s.readObject();
        bkColor = (Color)s.readObject();
        digits = s.readInt();
        value = s.readFloat();
    }

}
