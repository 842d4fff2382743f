/*
 * The static initializer builds both lists once: seven Faq question-and-answer pairs and four
 * Contact lines. The getters return those same list objects with element types attached.
 */
package app.ui.support;

/** Static FAQ and contact entries of the support screen. */
public abstract class SupportItems {

    /** Frequently asked questions with their answers. */
    public static final java.util.ArrayList faqItems;
    /** Contact lines; the last argument is the link opened on tap. */
    public static final java.util.ArrayList contactItems;

    static {
        // A raw ArrayList is used, so the typed getters need unchecked conversions, which is why
        // they suppress warnings.
        java.util.ArrayList buf = new java.util.ArrayList<Faq>();
        // Each question carries its own number prefix in the text, so reordering entries means
        // editing the prefixes too.
        buf.add(new Faq(
                "۱.  چگونه میتوانم اپلیکیشن شما را دانلود و نصب کنم؟",
                "شما میتوانید از طریق درگاه های مختلف همچون کافه بازار ،مایکت و گوگل پلی اپلیکیشن نمونه را دانلود کنید"));
        buf.add(new Faq(
                "۲.  چگونه می توانم به اکانت خود وارد شوم یا ثبت نام کنم؟",
                "با انتخاب گزینه پروفایل در نوار ایزار پایین اپلیکیشن شما قادر خواهید بود به حساب کاربری خود دسترسی داشته باشید"));
        buf.add(new Faq(
                "۳.  آیا برای استفاده از اپلیکیشن شما نیاز به اشتراک پرداختی دارم؟",
                "اپلیکیشن نمونه به صورت کاملا رایگان فیلم ها و سریال های متنوع را در دسترس قرار می دهد"));
        buf.add(new Faq(
                "۴. چگونه می توانم فیلم یا سریال مورد نظر خود را پیدا کنم؟",
                "شما میتوانید فیلم یا سریال مورد نظر خود را از طریق گزینه جستجو در نوار ابزار پایین اپلیکیشن پیدا کنید"));
        buf.add(new Faq(
                "۵. آیا اپلیکیشن شما دارای قابلیت جستجوی پیشرفته است؟",
                "بله ، شما میتوانید فیلم مورد نظر خود را از طریق جستجو و یا فیلتر های مورد نظر بدست بیاورید"));
        buf.add(new Faq(
                "۶. آیا امکان دانلود محتوا برای تماشای آفلاین وجود دارد؟",
                "بله ، تمامی فیلم ها و سریال های نمونه قابلیت دانلود و تماشای آفلاین را دارند"));
        buf.add(new Faq(
                "۷. چگونه می توانم فیلم ها و سریال ها را به لیست تماشاهای من اضافه کنم؟",
                "شما میتوانید پس از وارد شدن به صفحه فیلم یا سریال با کلیک بر روی اضافه کردن به لیست علاقمندی ها فیلم مربوطه را به لیست علاقه مندی ها اضافه کنید"));
        faqItems = buf;

        java.util.ArrayList contactBuf = new java.util.ArrayList<Contact>();
        // The first contact line carries "faq" as its link, unlike the plain text lines, which
        // pass an empty string.
        contactBuf.add(new Contact(
                "توجه: در صورت داشتن مشکل، ابتدا صفحه سوالات متداول را مشاهده نمایید.",
                null, "faq"));
        contactBuf.add(new Contact(
                "همچنین می‌توانید از طریق ایمیل زیر با ما در ارتباط باشید:",
                null, ""));
        // This email line is the only one with an icon; the other lines pass null for the
        // drawable.
        contactBuf.add(new Contact(
                "info@contact.example",
                com.pelnomex.app.ui_profile.R.drawable.ic_message,
                "mailto:info@contact.example"));
        contactBuf.add(new Contact(
                "ساعت پاسخ به ایمیل‌ها شنبه تا چهارشنبه از ساعت 9 الی 18",
                null, ""));
        contactItems = contactBuf;
    }

    /** The FAQ entries, in the order the FAQ tab lists them. */
    @SuppressWarnings("unchecked")
    public static java.util.List<Faq> getFaqItems() {
        // This returns the shared list itself, not a copy, so any change a caller makes is seen by
        // every later caller.
        return faqItems;
    }

    /** The contact lines of the Contact tab. */
    @SuppressWarnings("unchecked")
    public static java.util.List<Contact> getGuideItems() {
        // Despite its name, this returns contactItems.
        return contactItems;
    }
}
