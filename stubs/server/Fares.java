/*
 * Stand-in for the app's backend: its fare rules. A fare is worked out from the price rule of the
 * car type (seed.json priceRules) and the distance, driving time and waiting time given:
 * start price + km x per-km + minutes x per-minute + minutes waited beyond the free wait x
 * per-minute + km beyond the far-way threshold x far-way per-km, at least the lowest fare.
 * Rentals (stid 3/4) are prepaid by package; their second segment charges only what goes beyond
 * the package's km and hours. Third-party platform orders carry the platform's markup in calSum.
 */
package server;

import com.google.gson.JsonObject;

final class Fares {
    private Fares() {
    }

    static final class Quote {
        double fsdstartprice, distanceKM, distancePrice, timeMinute, timePrice, waitTimeMinute, waitTimePrice,
                farwayKM, farwayPrice, offCityKM, offCityPrice, total, adjustRatio, agentReturnDot, cpRatio,
                wlprice, danrejiprice;

        /** total with the platform's markup, as the calSum text the app parses. */
        String calSum() {
            return String.format(java.util.Locale.ROOT, "%.2f", State.round2(total * (1 + adjustRatio / 100)));
        }

        /** The driver's share of a fare: less the commission and the agent's share. */
        double driverIncome(double fare) {
            return State.round2(fare - fare * (cpRatio + agentReturnDot) / 100);
        }
    }

    /** A metered fare for km driven, seconds driving and minutes waited. */
    static Quote metered(State.PriceRule r, double km, long seconds, double waitMinutes) {
        Quote q = base(r);
        q.fsdstartprice = r.fsdstartprice;
        q.distanceKM = State.round2(Math.max(0, km));
        q.distancePrice = State.round2(q.distanceKM * r.distancePrice);
        q.timeMinute = State.round2(Math.max(0, seconds) / 60.0);
        q.timePrice = State.round2(q.timeMinute * r.timePrice);
        q.waitTimeMinute = State.round2(Math.max(0, waitMinutes - r.freeWaitTime));
        q.waitTimePrice = State.round2(q.waitTimeMinute * r.waitTimePrice);
        q.farwayKM = State.round2(Math.max(0, q.distanceKM - r.farwayKM));
        q.farwayPrice = State.round2(q.farwayKM * r.farwayPrice);
        double sum = q.fsdstartprice + q.distancePrice + q.timePrice + q.waitTimePrice + q.farwayPrice + q.offCityPrice;
        q.total = State.round2(Math.max(r.minPrice, sum));
        return q;
    }

    /** The second segment of a rental: km and minutes beyond the package only. */
    static Quote rentalExcess(State.PriceRule r, State.CharteredBus b, double km, long seconds) {
        Quote q = base(r);
        q.distanceKM = State.round2(Math.max(0, km - b.cbKMNumber));
        q.distancePrice = State.round2(q.distanceKM * r.distancePrice);
        q.timeMinute = State.round2(Math.max(0, seconds / 60.0 - b.cbSECNumber * 60));
        q.timePrice = State.round2(q.timeMinute * r.timePrice);
        q.total = State.round2(q.distancePrice + q.timePrice);
        return q;
    }

    /** Adds the terms of a third-party platform order (markup, agent's share). */
    static Quote onPlatform(Quote q, State.PlatformRule p) {
        q.adjustRatio = p.adjustRatio;
        q.agentReturnDot = p.agentReturnDot;
        return q;
    }

    private static Quote base(State.PriceRule r) {
        Quote q = new Quote();
        q.cpRatio = r.cpRatio;
        q.wlprice = r.wlprice;
        q.danrejiprice = r.danrejiprice;
        return q;
    }

    /** FactPriceBean's carInfo. */
    static JsonObject carInfo(Quote q) {
        return Json.obj()
                .put("calSum", q.calSum())
                .put("adjustRatio", q.adjustRatio)
                .put("agentReturnDot", q.agentReturnDot)
                .put("fsdstartprice", q.fsdstartprice)
                .put("distancePrice", q.distancePrice)
                .put("timePrice", q.timePrice)
                .put("waitTimePrice", q.waitTimePrice)
                .put("farwayPrice", q.farwayPrice)
                .put("offCityPrice", q.offCityPrice)
                .put("distanceKM", q.distanceKM)
                .put("timeMinute", q.timeMinute)
                .put("waitTimeMinute", q.waitTimeMinute)
                .put("farwayKM", q.farwayKM)
                .put("offCityKM", q.offCityKM)
                .put("wlprice", q.wlprice)
                .put("danrejiprice", q.danrejiprice)
                .o;
    }

    /** Third-party platform orders are priced by the platform's terms (BillFragment: PlatformFactPrice). */
    static boolean platformSource(int rideSource) {
        return rideSource == 9 || rideSource == 14 || rideSource == 15 || rideSource == 16;
    }
}
