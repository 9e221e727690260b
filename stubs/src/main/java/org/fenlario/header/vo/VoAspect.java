// Stand-in for the host platform: the aspect advised after a VO is constructed.
package org.fenlario.header.vo;

public class VoAspect {
    private static final VoAspect INSTANCE = new VoAspect();

    public static VoAspect aspectOf() {
        return INSTANCE;
    }

    // After-returning advice of a VO constructor; the stand-in's VOs need no set-up here.
    public void ajc$afterReturning$org_fenlario_header_vo_VoAspect$1$a91ebce5(Object vo) {
    }
}
