/*
 * Builds a pager adapter whose pages are all created up front from the host's service info: one
 * secure-code page per sync generator, then one challenge page and one signature page per entry in
 * the lists the two dispatch calls return, then an optional QR-scan page. Each page pairs its
 * fragment with a title resource, and getItem, getCount and getPageTitle read that fixed list by
 * position.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennevio.ia.service.otp.AsyncOTPGenerator;
import com.fennevio.ia.service.otp.SyncOTPGenerator;
import com.fennevio.ia.trustops.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SecureCodePagerAdapter extends FragmentStatePagerAdapter
{
    private final Context context;
    /**
     * Filled only in the constructor; list order fixes each page's position, so the fragment and
     * title at index n always belong together.
     */
    private final ArrayList<Page> pages;

    static {
        ClassRegistry.register(SecureCodePagerAdapter.class);
    }

    public SecureCodePagerAdapter(final Context context, final FragmentManager fragmentManager, final ServiceContainer host) {
        // Mode 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page's fragment
        // reaches RESUMED, and the others stop at STARTED.
        super(fragmentManager, 1);
        this.pages = new ArrayList<Page>();
        this.context = context;
        final ArrayList<SyncOTPGenerator> syncGenerators = host.getServiceInfo().getSyncGenerators();
        for (final SyncOTPGenerator next : syncGenerators) {
            // Each fragment gets the generator's index within its own list, not its page position,
            // so the first page of every kind gets index 0.
            this.pages.add(new Page(new SecureCodeFragment(syncGenerators.indexOf(next), host), R.string.Secure_Code_Title));
        }
        // indirect call; the argument is passed in the array
        final Object[] ocraArgs = new Object[1];
        // Challenge pages follow all sync pages; with two sync generators and one challenge
        // generator, the challenge page sits at position 2.
        final ArrayList<AsyncOTPGenerator> ocraGenerators = (ArrayList<AsyncOTPGenerator>) OtpGeneratorStore.dispatch(ocraArgs, 2127469834, -2127469831, System.identityHashCode(ocraArgs[0] = host.getServiceInfo()));
        final Iterator<AsyncOTPGenerator> iterator2 = ocraGenerators.iterator();
        while (iterator2.hasNext()) {
            final AsyncOTPGenerator next2 = iterator2.next();
            this.pages.add(new Page(new ChallengeFragment(ocraGenerators.indexOf(next2), host), R.string.OCRA_Title));
        }
        final Object[] signatureArgs = new Object[1];
        final ArrayList<AsyncOTPGenerator> signatureGenerators = (ArrayList<AsyncOTPGenerator>) OtpGeneratorStore.dispatch(signatureArgs, 1982575144, -1982575140, System.identityHashCode(signatureArgs[0] = host.getServiceInfo()));
        final Iterator<AsyncOTPGenerator> iterator3 = signatureGenerators.iterator();
        while (iterator3.hasNext()) {
            final AsyncOTPGenerator next3 = iterator3.next();
            this.pages.add(new Page(new SignatureFragment(signatureGenerators.indexOf(next3), host), R.string.Signature));
        }
        // The QR-scan page is added only when at least one OCRA or signature generator exists and
        // host.branding.isOcrAllowScan() is true.
        if (signatureGenerators.size() <= 0) {
            if (ocraGenerators.size() <= 0) {
                return;
            }
        }
        if (host.branding.isOcrAllowScan()) {
            this.pages.add(new Page(new QrCodeScannerFragment(), R.string.scan_qrcode));
        }
    }

    @Override
    public Fragment getItem(final int n) {
        // Returns the fragment stored in the Page, so every call for the same n gives the same
        // instance rather than a new one.
        final Object[] args = new Object[1];
        // The fragment is built through Page.dispatch for page n, and n must lie between 0 and
        // getCount() minus 1.
        final Fragment fragment = (Fragment)Page.dispatch(args, 780221945, -780221945, System.identityHashCode(args[0] = this.pages.get(n)));
        return fragment;
    }

    @Override
    public int getCount() {
        final int size = this.pages.size();
        return size;
    }

    @Override
    public CharSequence getPageTitle(final int n) {
        // The title is resolved from its resource on each call, so it follows the context's
        // current configuration; an n outside 0 to getCount() minus 1 throws
        // IndexOutOfBoundsException from the list.
        return this.context.getString(this.pages.get(n).getTitle());
    }

    /**
     * One page: its fragment and the string resource of its title.
     */
    private static final class Page {
        private final Fragment fragment;
        private final int title;

        Page(Fragment fragment, int title) {
            this.fragment = fragment;
            this.title = title;
        }

        final int getTitle() {
            return title;
        }

        // Route 0 gives the page's fragment.
        static Object dispatch(Object[] args, int key, int offset, int salt) {
            return ((Page) args[0]).fragment;
        }
    }
}
