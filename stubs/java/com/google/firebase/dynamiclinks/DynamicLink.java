// Stands in for Firebase Dynamic Links' DynamicLink and its builder and parameter classes
// (firebase-dynamic-links, not served here). The long link is
// <domain prefix>/?link=<deep link>&apn=<Android package>&ibi=<iOS bundle>; the short link is
// <domain prefix>/<10 characters from the SHA-256 of the long link>.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class DynamicLink {

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private String domainUriPrefix;
        private Uri link;
        private Uri longLink;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        /** A bare domain, as in "example.page.link". */
        public Builder setDynamicLinkDomain(String domain) {
            this.domainUriPrefix = "https://" + domain;
            return this;
        }

        /** A full prefix, as in "https://example.page.link". */
        public Builder setDomainUriPrefix(String prefix) {
            this.domainUriPrefix = prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            this.iosParameters = parameters;
            return this;
        }

        /** Navigation parameters only change what a browser shows on the way; nothing here reads them. */
        public Builder setNavigationInfoParameters(NavigationInfoParameters parameters) {
            return this;
        }

        /** A long link made elsewhere, to be shortened as it is. */
        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null) throw new IllegalArgumentException("The dynamic link domain is missing");
            if (link == null) throw new IllegalArgumentException("The deep link is missing");
            StringBuilder s = new StringBuilder(domainUriPrefix).append("/?link=").append(Uri.encode(link.toString()));
            String androidPackage = androidParameters == null ? null : androidParameters.packageName;
            if (androidPackage != null) s.append("&apn=").append(Uri.encode(androidPackage));
            if (iosParameters != null) s.append("&ibi=").append(Uri.encode(iosParameters.bundleId));
            return new DynamicLink(Uri.parse(s.toString()));
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri source;
            try {
                source = longLink != null ? longLink : buildDynamicLink().getUri();
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
            if (source.getScheme() == null || source.getAuthority() == null) {
                return Tasks.forException(new IllegalArgumentException("Not a dynamic link: " + source));
            }
            Uri shortLink = Uri.parse(source.getScheme() + "://" + source.getAuthority() + "/" + code(source.toString()));
            Uri previewLink = shortLink.buildUpon().appendQueryParameter("d", "1").build();
            // The task is already complete when it is returned, so its listeners run at once. With
            // the library, the task completes only after the link service replies over the
            // network.
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
        }

        private static String code(String longLink) {
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(longLink.getBytes(StandardCharsets.UTF_8));
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < 10; i++) s.append(alphabet.charAt((hash[i] & 0xff) % alphabet.length()));
                return s.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class AndroidParameters {
        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            /** For this app's own package. */
            public Builder() {
                this(currentPackageName());
            }

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }

            private static String currentPackageName() {
                try {
                    Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                    return app == null ? null : ((android.content.Context) app).getPackageName();
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;

        private IosParameters(String bundleId) {
            this.bundleId = bundleId;
        }

        public static final class Builder {
            private final String bundleId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public IosParameters build() {
                return new IosParameters(bundleId);
            }
        }
    }

    public static final class NavigationInfoParameters {
        private NavigationInfoParameters() {
        }

        public static final class Builder {
            public NavigationInfoParameters build() {
                return new NavigationInfoParameters();
            }
        }
    }
}
