/*
 * Describes the NetO bean to JavaBeans tools. getIcon picks an image file name by icon kind and
 * loads it. getPropertyDescriptors exposes nine properties, each bound by name to a getter and
 * setter on NetO, with a display name and short description for property editors.
 */
package neto;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class NetOBeanInfo extends SimpleBeanInfo {
    /**
     * Class on which the accessor methods named below are looked up when the descriptors are
     * built.
     */
    Class beanClass = NetO.class;
    /**
     * None of the four icon file names is assigned here, so each stays null unless set elsewhere,
     * and getIcon then returns null for that kind.
     */
    String iconColor16x16Filename;
    String iconColor32x32Filename;
    String iconMono16x16Filename;
    String iconMono32x32Filename;

public Image getIcon(int iconKind) {
    // An iconKind outside the four cases falls through to the final return null. loadImage
    // resolves a name as a resource relative to this class.
    switch ( iconKind ) {
    case BeanInfo.ICON_COLOR_16x16:
        return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
    case BeanInfo.ICON_COLOR_32x32:
        return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
    case BeanInfo.ICON_MONO_16x16:
        return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
    case BeanInfo.ICON_MONO_32x32:
        return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
    }
    return null;
}

public PropertyDescriptor[] getPropertyDescriptors() {
  try {
    // Each PropertyDescriptor constructor throws IntrospectionException if beanClass lacks the
    // named getter or setter, so renaming one accessor on NetO makes the whole method fail, not
    // just that property.
    PropertyDescriptor _baud_rate= new PropertyDescriptor ( "baud_rate", beanClass, "getBaud_rate", "setBaud_rate" );
    _baud_rate.setDisplayName ( "Baud rate" );
    _baud_rate.setShortDescription ( "Speed of transfer" );
    PropertyDescriptor _data_bits= new PropertyDescriptor ( "data_bits", beanClass, "getData_bits", "setData_bits" );
    _data_bits.setDisplayName ( "Data bits" );
    _data_bits.setShortDescription ( "Number of bits per byte" );
    PropertyDescriptor _irda_device= new PropertyDescriptor ( "irda_device", beanClass, "getIrda_device", "setIrda_device" );
    _irda_device.setDisplayName ( "IrDA device" );
    _irda_device.setShortDescription ( "Kind of IrDA device used" );
    PropertyDescriptor _parity_bits= new PropertyDescriptor ( "parity_bits", beanClass, "getParity_bits", "setParity_bits" );
    _parity_bits.setDisplayName ( "Parity bits" );
    _parity_bits.setShortDescription ( "0 = none 1 = odd 2 = even" );
    PropertyDescriptor _poll_speed= new PropertyDescriptor ( "poll_speed", beanClass, "getPoll_speed", "setPoll_speed" );
    _poll_speed.setDisplayName ( "Poll speed" );
    _poll_speed.setShortDescription ( "Miliseconds between poll command" );
    PropertyDescriptor _poll_timeout= new PropertyDescriptor ( "poll_timeout", beanClass, "getPoll_timeout", "setPoll_timeout" );
    _poll_timeout.setDisplayName ( "Poll timeout" );
    _poll_timeout.setShortDescription ( "Miliseconds after which the polling stops (-1 = infinite)" );
    PropertyDescriptor _rxtx_delay= new PropertyDescriptor ( "rxtx_delay", beanClass, "getRxtx_delay", "setRxtx_delay" );
    _rxtx_delay.setDisplayName ( "Rxtx delay" );
    _rxtx_delay.setShortDescription ( "Miliseconds between sending and receiving" );
    PropertyDescriptor _serial_port= new PropertyDescriptor ( "serial_port", beanClass, "getSerial_port", "setSerial_port" );
    _serial_port.setDisplayName ( "Serial port" );
    _serial_port.setShortDescription ( "e.g.: com1  ttyS1  Serial1" );
    PropertyDescriptor _stop_bits= new PropertyDescriptor ( "stop_bits", beanClass, "getStop_bits", "setStop_bits" );
    _stop_bits.setDisplayName ( "Stop bits" );
    _stop_bits.setShortDescription ( "1 = 1stopbit 2 = 2 stopbits 3 = 1.5 stopbits" );
    // The nine descriptors are listed in alphabetical order of property name.
    PropertyDescriptor[] pds = new PropertyDescriptor[] {
        _baud_rate,
        _data_bits,
        _irda_device,
        _parity_bits,
        _poll_speed,
        _poll_timeout,
        _rxtx_delay,
        _serial_port,
        _stop_bits,
    };
    return pds;
  }
  catch(IntrospectionException ex) {
      ex.printStackTrace();
      return null;
  }
}
}
