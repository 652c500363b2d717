package com.fennevio.ia.internal;

/** Stand-in (camera library resources): the viewfinder's styleable attributes. */
final class ScannerStyleables {
    private ScannerStyleables() {
    }

    static final class Finder {
        static final int[] ATTRS = com.fennevio.ia.trustops.R.styleable.zxing_finder;
        static final int LASER_ENABLED = com.fennevio.ia.trustops.R.styleable.zxing_finder_zxing_viewfinder_laser_visibility;

        private Finder() {
        }
    }
}
