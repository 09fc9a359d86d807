package b.a.a.g;

/**
 * Stand-in for the image library's request options: only the placeholder drawable is called for.
 */
public class e_2 {

    public int placeholder;

    public e_2 a(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }
}
