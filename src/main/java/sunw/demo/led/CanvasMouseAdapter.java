/*
 * Handles a palette press: finds the cell under the point and stores its colour as the shared
 * pick, then moves the three sliders to it.
 */
package sunw.demo.led;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CanvasMouseAdapter extends MouseAdapter {
  private final CustomColor.ColorCanvas canvas;

  public void mousePressed(MouseEvent e) {
    Point p=new Point(e.getX(),e.getY());
    System.out.println("in mouse adadpter"+p);
    int i;
    for (i=0;i<canvas.rect.length;i++) {
      System.out.println("rect:"+canvas.rect[i]);
      if (canvas.rect[i].contains(p)) break;
    }
    // A click between cells leaves i at rect.length and changes nothing.
    if (i<canvas.rect.length) {
      canvas.customColor.selectedColor[0]=canvas.rgb[i];
      System.out.println("found");
      canvas.customColor.setScroll(canvas.customColor.selectedColor[0]);
    }
  }

  CanvasMouseAdapter(CustomColor.ColorCanvas canvas) { this.canvas = canvas; }
}
