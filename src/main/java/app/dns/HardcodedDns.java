/*
 * Resolves host names for an OkHttp client from a fixed table, and hands any name not in the table
 * to the system resolver. The constructor builds the table once, as a map from host name to a list
 * of address strings. lookup turns each string of a matching entry into InetAddress objects and
 * concatenates them in table order.
 */
package app.dns;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Dns;

import t0.t_2;

public final class HardcodedDns implements Dns {
    /**
     * Keyed by exact host name, with insertion order following the table in the constructor.
     */
    public final LinkedHashMap hosts;

    public HardcodedDns() {
        C0.a_2[] entries = new C0.a_2[]{new C0.a_2("games-sdk.yandex.ru", t_2.y("87.250.251.224")), new C0.a_2("yandex.ru", t_2.z(new String[]{"77.88.55.80", "5.255.255.60", "77.88.55.77", "5.255.255.5"})), new C0.a_2("yastatic.net", t_2.z(new String[]{"178.154.131.216", "178.154.131.215", "178.154.131.217"})), new C0.a_2("mc.yandex.ru", t_2.z(new String[]{"87.250.251.119", "93.158.134.119", "87.250.250.119", "77.88.21.119"})), new C0.a_2("avatars.mds.yandex.net", t_2.z(new String[]{"87.250.247.181", "87.250.247.183", "87.250.247.184", "87.250.247.182"})), new C0.a_2("static-mon.yandex.net", t_2.y("87.250.251.92")), new C0.a_2("an.yandex.ru", t_2.z(new String[]{"77.88.21.90", "213.180.193.90", "87.250.250.90", "213.180.204.90", "93.158.134.90"}))};
        LinkedHashMap map = new LinkedHashMap(t_2.A(7));

        // The bound of 7 matches the seven table entries, so adding an entry means raising both
        // this bound and the value passed on the line above.
        for (int i = 0; i < 7; ++i) {
            C0.a_2 entry = entries[i];
            map.put(entry.a, entry.b);
        }

        this.hosts = map;
    }

    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
        t0.t_2.j(hostname, "hostname");
        // The key match is exact and case-sensitive, so a subdomain or a differently cased name
        // misses and goes to the system resolver.
        List ips = (List) this.hosts.get(hostname);
        if (ips != null) {
            Log.d("OkHttpDns", "find host: " + hostname + " with ips:" + ips);
            List addr = new ArrayList();
            Iterator iterator = ips.iterator();

            while (iterator.hasNext()) {
                String ip = (String) iterator.next();
                // The strings are IP literals, so getAllByName parses them without a network query
                // and yields one address for each.
                InetAddress[] resolved = InetAddress.getAllByName(ip);
                t0.t_2.i(resolved, "getAllByName(ip)");
                List resolvedList = Arrays.asList(resolved);
                t0.t_2.i(resolvedList, "asList(this)");
                addr.addAll(resolvedList);
            }

            return addr;
        } else {
            // hosts without a fixed entry fall back to the default resolver
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
