package b.a.a.c.d.c;

/**
 * Stand-in for the image library's drawable transition: a cross-fade, 300 ms unless set.
 */
public class c_2 {

    public int duration = 300;

    public c_2 b() {
        return this;
    }

    public c_2 a(int duration) {
        this.duration = duration;
        return this;
    }
}
