/*
 * Builds the colour-picking panel used as a custom editor: a 4x4 palette fills the centre, and a
 * swatch with red, green and blue sliders sits at the bottom. Palette presses and slider moves
 * both write the chosen colour into element 0 of selectedColor, the array the editor also holds.
 * They then call setCanvasColor, which repaints the swatch and makes the editor take and announce
 * the pick. Palette paths also call setScroll so the sliders follow; slider moves rebuild the
 * colour from all three slider values.
 */
package sunw.demo.led;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class CustomColor extends Panel {

  /**
   * A 4x4 grid of 20x20 cells, 15 px apart across and 10 px apart down.
   */
  final static int ROW = 4;
  final static int COLUMN = 4;
  final static int GAPX = 15;
  final static int GAPY = 10;
  final static int COLOR_CANVAS_WIDTH = 20;
  final static int COLOR_CANVAS_HEIGHT = 20;
  final static int BORDER = 5;

  Color selectedColor[];
  /**
   * Swatch showing the current pick; SelectionPanel's constructor creates it and setCanvasColor
   * draws on it.
   */
  Canvas c;
  ColorCanvas colorCanvas;
  ColorsEditor colorsEditor;

  static class SelectionPanel extends Panel implements AdjustmentListener {

    private CustomColor customColor;

    public SelectionPanel(CustomColor cc) {
      customColor = cc;
      cc.c = new Canvas();

      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gc = new GridBagConstraints();


      // The swatch in column 0 spans all three rows; the R, G and B labels fill column 1 and their
      // sliders fill column 2, one row per channel.
      setLayout(gb);
      gc.fill = GridBagConstraints.NONE;
      gc.gridx = 0;
      gc.gridy = 0;
      gc.anchor = GridBagConstraints.WEST;
      gc.insets = new Insets(0,0,0,5);
      gc.gridwidth = 1;
      gc.gridheight = 3;
      cc.c.setSize(40,40);
      gb.setConstraints(cc.c,gc);
      add(cc.c);
      gc.insets = new Insets(0,0,0,0);
	  gc.gridheight = 1;
      gc.gridx = 1;
      Label lLabel  = new Label("R");
      lLabel.setFont(new Font("Monospaced",Font.PLAIN,13));
      gb.setConstraints(lLabel,gc);
      add(lLabel);

      gc.gridx = 2;
      gb.setConstraints(cc.s1,gc);
      add(cc.s1);

      gc.gridx = 1;
	  gc.gridy = 1;
      Label lLabel1  = new Label("G");
      lLabel1.setFont(new Font("Monospaced",Font.PLAIN,13));
      gb.setConstraints(lLabel1,gc);
      add(lLabel1);

      gc.gridx = 2;
      gb.setConstraints(cc.s2,gc);
      add(cc.s2);

      gc.gridx = 1;
	  gc.gridy = 2;
      Label lLabel2  = new Label("B");
      lLabel2.setFont(new Font("Monospaced",Font.PLAIN,13));
      gb.setConstraints(lLabel2,gc);
      add(lLabel2);

      gc.gridx = 2;
	  gc.gridy = 2;
      gb.setConstraints(cc.s3,gc);
      add(cc.s3);

      cc.s1.addAdjustmentListener(this);
      cc.s2.addAdjustmentListener(this);
      cc.s3.addAdjustmentListener(this);
    }

    /**
     * Paints nothing itself; it only forces each slider to 100x15, the size Sb also prefers.
     */
    public void paint(Graphics gfx) {
      customColor.s1.setSize(100,15);
      customColor.s2.setSize(100,15);
      customColor.s3.setSize(100,15);
    }

	public void adjustmentValueChanged(AdjustmentEvent ae){
      // Rebuilds the pick from all three sliders, whichever one moved.
      customColor.selectedColor[0] = new Color(customColor.s1.getValue(),customColor.s2.getValue(),customColor.s3.getValue());
      customColor.setCanvasColor(customColor.selectedColor[0]);
    }
  }

  static class Sb extends Scrollbar {

	private CustomColor customColor;

	public Sb(CustomColor cc,int orientation, int value, int visible, int minimum, int maximum){
      super(orientation,value,visible,minimum,maximum);
      customColor = cc;
	}
	public Dimension getPreferredSize(){
	  return new Dimension(100,15);
	}
  }
  static class ColorCanvas extends Canvas implements MouseListener {
    CustomColor customColor;
    Color rgb[];
    Rectangle rect[];
    Rectangle selectedRect;

    public void mouseClicked(MouseEvent e) {
    }

    /**
     * paint rebuilds rect, so hits match the last drawn layout; a press in a gap leaves i at
     * rect.length and changes nothing.
     */
    public void mousePressed(MouseEvent e) {
	  Point p=new Point(e.getX(),e.getY());
	  int i;
	  for (i=0;i<rect.length;i++) {
		if (rect[i].contains(p)) break;
      }
	  if (i<rect.length) {
        customColor.selectedColor[0] = rgb[i];
		customColor.setCanvasColor(customColor.selectedColor[0]);
        customColor.setScroll(customColor.selectedColor[0]);
      }
    }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

    static class MyMouseAdapter extends MouseAdapter {
      private ColorCanvas canvas;
      MyMouseAdapter(ColorCanvas cc){
        canvas=cc;
      }
      /**
       * Same hit test as ColorCanvas.mousePressed, with console tracing of each cell tried.
       */
      public void mousePressed(MouseEvent e){
	    Point p=new Point(e.getX(),e.getY());
        System.out.println("in mouse adadpter"+p);
	    int i;
	    for (i=0;i<canvas.rect.length;i++) {
          System.out.println("rect:"+canvas.rect[i]);
		  if (canvas.rect[i].contains(p)) break;
        }
	    if (i<canvas.rect.length) {
          canvas.customColor.selectedColor[0]=canvas.rgb[i];
          canvas.customColor.setCanvasColor(canvas.customColor.selectedColor[0]);
          System.out.println("found");
          canvas.customColor.setScroll(canvas.customColor.selectedColor[0]);
	    }
      }
    }

    public ColorCanvas(CustomColor ccv) {
      customColor = ccv;
      // Sixteen colours, one per cell, read row by row as index row*COLUMN+column.
      rgb = new Color[] {
        new Color(0, 0, 0),new Color(0, 0, 255),new Color(0, 255, 0),new Color(0, 255, 255),
        new Color(255, 0, 0),new Color(255, 0, 255),new Color(255, 255, 0),new Color(255, 255,255),
        new Color(128, 128, 128),new Color(192, 192, 192),new Color(0, 128, 128),new Color(128, 0, 0),
        new Color(0, 128, 0),new Color(255, 128, 192),new Color(128, 128, 0),new Color(0, 0, 128)
      };

      addMouseListener(this);

    }
    public void paint(Graphics gfx) {
      rect = new Rectangle[rgb.length];
      int i,j;
      for (i=0;i<ROW;i++) {
        for (j=0;j<COLUMN;j++) {
          gfx.setColor(getBackground());
          // The cell at row i, column j starts at x = j*35+15, y = i*30+10, so row 1, column 2
          // gives (85, 40). The fill is inset 2 px and is 18x18, inside the sunken frame.
          gfx.draw3DRect(j*(COLOR_CANVAS_WIDTH+GAPX)+GAPX,i*(COLOR_CANVAS_HEIGHT+GAPY)+GAPY,COLOR_CANVAS_WIDTH,COLOR_CANVAS_HEIGHT,false);
          gfx.setColor(rgb[i*COLUMN+j]);
          gfx.fillRect(2+j*(COLOR_CANVAS_WIDTH+GAPX)+GAPX,2+i*(COLOR_CANVAS_HEIGHT+GAPY)+GAPY,COLOR_CANVAS_WIDTH-2,COLOR_CANVAS_HEIGHT-2);
          rect[i*COLUMN+j]=
            new Rectangle(j*(COLOR_CANVAS_WIDTH+GAPX)+GAPX,i*(COLOR_CANVAS_HEIGHT+GAPY)+GAPY,COLOR_CANVAS_WIDTH,COLOR_CANVAS_HEIGHT);
        }
      }
      // After the loop i equals ROW, so this rectangle sits below the grid at y = 4*30+10 = 130.
      selectedRect=new Rectangle(GAPX,i*(COLOR_CANVAS_HEIGHT+GAPY)+GAPY,2*COLOR_CANVAS_WIDTH,2*COLOR_CANVAS_HEIGHT);
      // Each repaint pushes the pick to the swatch and sliders, which also makes the editor
      // announce it again.
      customColor.setCanvasColor(customColor.selectedColor[0]);
      customColor.setScroll(customColor.selectedColor[0]);
    }
  }

  /**
   * One slider per channel (red, green, blue), each starting at 0; adjustmentValueChanged reads
   * all three.
   */
  Sb s1=new Sb(this,Scrollbar.HORIZONTAL,0,0, 0, 256);
  Sb s2=new Sb(this,Scrollbar.HORIZONTAL,0,0, 0, 256);
  Sb s3=new Sb(this,Scrollbar.HORIZONTAL,0,0, 0, 256);

  public CustomColor(ColorsEditor ced, Color cs[]) {
    colorsEditor = ced;
    this.selectedColor = cs;

    this.setLayout(new BorderLayout());

    this.setBackground(Color.lightGray);
    // SelectionPanel uses s1..s3, which the field initializers have already built before this body
    // runs. It also creates c, which setCanvasColor needs.
    add(new SelectionPanel(this),"South");

    colorCanvas = new ColorCanvas(this);
    colorCanvas.setSize(150, 140);
    add(colorCanvas,"Center");
  }

  public void paint(Graphics gfx) {
    return;
  }

  void setScroll(Color color) {
    // Setting values from code moves the sliders without the change going through
    // adjustmentValueChanged.
    s1.setValue(color.getRed());
    s2.setValue(color.getGreen());
    s3.setValue(color.getBlue());
  }

  void setCanvasColor(Color color) {
    Graphics gfx = c.getGraphics();
    gfx.setColor(color);
    // Fills inside a 3 px margin and outlines the edge in black; on a 40x40 canvas the fill is
    // 34x34 at (3, 3).
    gfx.fillRect(3, 3, c.getSize().width-6, c.getSize().height-6);
    gfx.setColor(Color.black);
    gfx.drawRect(0, 0, c.getSize().width-1, c.getSize().height-1);
    gfx.dispose();
    // Every swatch update, whether from the palette, a slider or a palette repaint, has the editor
    // copy element 0 and fire a change.
    colorsEditor.firePropertyChangeMethod();
 }
}
