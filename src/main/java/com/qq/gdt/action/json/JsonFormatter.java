/*
 * Pretty-prints a JSON string by copying it character by character, breaking lines after commas
 * and opening brackets and before closing brackets. Each new line is indented with one tab per
 * nesting level. Structure characters inside quoted strings are copied untouched, tracked through
 * a quote flag and the previous character. Null or empty input, and any exception, yield an empty
 * string.
 */
package com.qq.gdt.action.json;

public class JsonFormatter
{
  public static String format(String json)
  {
    try
    {
      if ((json != null) && (!"".equals(json)))
      {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        char previous = '\000';
        // 1 while inside a quoted string, 0 otherwise
        int inQuotes = 0;
        int level = 0;
        while (i < json.length())
        {
          char c = json.charAt(i);
          switch (c)
          {
          case '"':
            // A quote preceded by a backslash belongs to a string value and does not toggle the
            // flag.
            if (previous != '\\') {
              inQuotes ^= 1;
            }
            builder.append(c);
            break;
          case ',':
            builder.append(c);
            if ((previous != '\\') && (inQuotes == 0))
            {
              builder.append('\n');
              appendIndent(builder, level);
            }
            break;
          case '[':
          case '{':
            builder.append(c);
            if (inQuotes == 0)
            {
              builder.append('\n');
              level++;
              appendIndent(builder, level);
            }
            break;
          case ']':
          case '}':
            if (inQuotes == 0)
            {
              builder.append('\n');
              // The level drops before indenting so the closing bracket lines up with its opener:
              // {"a":1} becomes "{", newline, tab, "a":1, newline, "}".
              level--;
              appendIndent(builder, level);
            }
            builder.append(c);
            break;
          default:
            builder.append(c);
            break;
          }
          i++;
          // An escaped backslash escapes nothing after it, so "\\" followed by a quote ends the string.
          previous = (previous == '\\' && c == '\\') ? '\000' : c;
        }
        return builder.toString();
      }
    }
    catch (Exception e)
    {
    }
    return "";
  }

  private static void appendIndent(StringBuilder builder, int count)
  {
    try
    {
      for (int i = 0; i < count; i++) {
        builder.append('\t');
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
