/*
 * Keeps a swiper's name and address fixed after construction.
 */
package garteto;

/** A swiper found by the scanner. */
public class BleDevice {
    public final String name;
    public final String address;

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /**
     * Prints the name followed by the address in brackets.
     */
    @Override
    public String toString() {
        return name + " [" + address + "]";
    }
}
