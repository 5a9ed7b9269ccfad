/*
 * Reads the running app's first signing certificate and returns its RSA public key modulus as a
 * hex string. getSignatureModulus passes the bytes from getSignatureBytes straight to
 * parseModulus, which parses them as an X.509 certificate.
 */
package mm.purchasesdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import mm.purchasesdk.core.utils.LogUtil;

public class AppSignatureUtil {
    /**
     * 获取AppSignature的大数
     */
    public static String getSignatureModulus(Context context) {

        return AppSignatureUtil.parseModulus(getSignatureBytes(context));

    }

    private static String parseModulus(byte[] signatureBytes) {
        InputStream certStream = new ByteArrayInputStream(signatureBytes);
        String modu = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");

            X509Certificate x509Cert = (X509Certificate) certificateFactory
                    .generateCertificate(certStream);

            RSAPublicKey publicKey = (RSAPublicKey) x509Cert.getPublicKey();
            // BigInteger.toString(16) gives lowercase hex with no prefix or leading zeros, so a
            // modulus of 255 becomes "ff".
            modu = publicKey.getModulus().toString(16);
            if (modu.indexOf("modulus: ") != -1) {
                modu = modu.substring(modu.indexOf("modulus: ") + 9,
                        modu.indexOf("\n", modu.indexOf("modulus:")));
            }
            LogUtil.d("CommUtil", "public key:" + modu);
        } catch (CertificateException e) {
            // A certificate that fails to parse is only printed, so the method returns null.
            e.printStackTrace();
        }
        return modu;
    }

    /**
     * 获取AppSignature的字节数组
     */
    private static byte[] getSignatureBytes(Context context) {
        String packageName = context.getApplicationInfo().packageName;
        LogUtil.d("CommUtil", "package name:" + packageName);

        // The context must be an Activity, or this cast throws ClassCastException.
        PackageManager pm = ((Activity) context).getPackageManager();
        List<PackageInfo> packageInfos = pm
                .getInstalledPackages(PackageManager.GET_SIGNATURES);

        // Scans every installed package for this app's own name and returns only its first
        // signature.
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.packageName.equals(packageName)) {
                return packageInfo.signatures[0].toByteArray();
            }
        }

        // Reached only when no installed package matches.
        return null;
    }

}
