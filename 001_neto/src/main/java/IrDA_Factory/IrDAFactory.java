package IrDA_Factory;

import neto.NetO;

/**
 * Creates the IrDADevice for NetO's irda_device codes: 0 none, 1 Parallax LiteLink, 2 Tekram,
 * 3 Actisys 220L+, 4 IRU 1300.
 */
public class IrDAFactory {
  public static IrDADevice CreateIrDA(short irda_device) {
    switch (irda_device) {
      case NetO.IRDA_PARALLAX_LITELINK: return new IrDALitelink();
      case NetO.IRDA_TEKRAM: return new IrDATekram();
      case NetO.IRDA_ACTISYS_220L_PLUS: return new IrDAActisys();
      case NetO.IRDA_IRU_1300: return new IrDAIRU1300();
      default: return new IrDANone();
    }
  }
}
