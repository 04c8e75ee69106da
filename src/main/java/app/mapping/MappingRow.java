/*
 * Holds one five-column mapping record and writes it as an escaped SQL value tuple for the mapping
 * tables' bulk inserts. The constructor rejects any null field, so every row built through it
 * carries five non-null strings.
 */
package app.mapping;

import android.database.DatabaseUtils;

import java.util.Objects;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;

public class MappingRow {
  public static MappingRow EMPTY = new MappingRow("", "", "", "", "");

  public String type;
  public String skuGuid;
  public String productId;
  public String skuItemGuid;
  public String shadetId;

  public String getProductId() {
    return productId;
  }

  public MappingRow(
      String type, String skuGuid, String productId, String skuItemGuid, String shadetId) {
    // Throws NullPointerException for the first null argument, checking them in parameter order.
    this.type = Objects.requireNonNull(type, "type can't be null");
    this.skuGuid = Objects.requireNonNull(skuGuid, "skuGuid can't be null");
    this.productId = Objects.requireNonNull(productId, "productId can't be null");
    this.skuItemGuid = Objects.requireNonNull(skuItemGuid, "skuItemGuid can't be null");
    this.shadetId = Objects.requireNonNull(shadetId, "shadetId can't be null");
  }

  // Appends this row as an escaped SQL value tuple, e.g. ('a','b','c','d','e').
  public final void appendValues(StringBuilder sb) {
    // Values go in table column order because the INSERT that uses this tuple names no columns.
    // Each string is single-quoted with its inner quotes doubled, so O'Neil becomes 'O''Neil'.
    sb.append('(');
    DatabaseUtils.appendEscapedSQLString(sb, type);
    sb.append(',');
    DatabaseUtils.appendEscapedSQLString(sb, skuGuid);
    sb.append(',');
    DatabaseUtils.appendEscapedSQLString(sb, productId);
    sb.append(',');
    DatabaseUtils.appendEscapedSQLString(sb, skuItemGuid);
    sb.append(',');
    DatabaseUtils.appendEscapedSQLString(sb, shadetId);
    sb.append(')');
  }

  public final String getSkuGuid() {
    return skuGuid;
  }

  public final String getSkuItemGuid() {
    return skuItemGuid;
  }

  public final String getShadeId() {
    return shadetId;
  }

  @Override
  public String toString() {
    // Produces text of the form MappingRow{type=a, skuGuid=b, ...}, with each field listed under
    // its column name.
    return MoreObjects.toStringHelper(MappingRow.class)
        .add("type", type)
        .add("skuGuid", skuGuid)
        .add("productId", productId)
        .add("skuItemGuid", skuItemGuid)
        .add("shadetId", shadetId)
        .toString();
  }
}
