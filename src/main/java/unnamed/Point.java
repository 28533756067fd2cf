/*
 * Mutable position record with motion fields, used for particles, floating damage texts and seat
 * placement. placeAt fills x, y and velocity from the shared GameScreen dimensions.
 */
package unnamed;

public final class Point
{

  public int x;
  public int y;
  public int age;
  public int grounded;
  public int velocity;
  public int lifetime;
  public int frame;

  public Point()
  {
    y = 0;
    x = 0;
  }

  public Point(int x, int y, int velocity) {
    this.x = x;
    this.y = y;
    this.velocity = velocity;
  }

  public Point(int x, int y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Side 0 places the point at bottom centre above the bottom bar, 1 at the left, 2 at top centre,
   * and any other value at the right. velocity records 0 to 3, with 3 used for any other side.
   */
  public final void placeAt(int side) {
    if (side == 0) {
      x = (main.GameScreen.centerX - 20);
      y = (main.GameScreen.screenHeight - main.GameScreen.bottomBarHeight - 60);
      velocity = 0;
      return;
    }
    if (side == 1) {
      x = 10;
      y = (main.GameScreen.centerY - 50);
      velocity = 1;
      return;
    }
    if (side == 2) {
      x = (main.GameScreen.centerX - 20);
      y = 35;
      velocity = 2;
      return;
    }
    x = (main.GameScreen.screenWidth - 60);
    y = (main.GameScreen.centerY - 50);
    velocity = 3;
  }
}
