package IrDA_Factory;

/**
 * Creates the IrDADevice for NetO's irda_device codes: 0 none, 1 Parallax LiteLink, 2 Tekram,
 * 3 Actisys 220L+, 4 IRU 1300.
 */
public class IrDAFactory {
  public static IrDADevice CreateIrDA(short irda_device) {
    switch (irda_device) {
      case 1: return new IrDALitelink();
      case 2: return new IrDATekram();
      case 3: return new IrDAActisys();
      case 4: return new IrDAIRU1300();
      default: return new IrDANone();
    }
  }
}
